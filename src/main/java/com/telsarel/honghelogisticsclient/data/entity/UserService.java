package com.telsarel.honghelogisticsclient.data.entity;

import com.google.gson.reflect.TypeToken;
import com.telsarel.honghelogisticsclient.utils.GsonUtils;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the login history as a JSON array of UserEntity under the preference key LoginHistory,
 * with the most recent login first. Each operation re-reads and re-parses the whole array through
 * getUserEntityList and writes the whole array back, so the first entry is taken as the current
 * user.
 */
public class UserService {

    /**
     * 获取登录用户信息
     */
    public static UserEntity getUser() {
        List<UserEntity> userEntityList = getUserEntityList();
        // getUserEntityList never returns null, so only the size check matters here; an empty
        // history makes this method return null.
        if (userEntityList != null && userEntityList.size() > 0) {
            return userEntityList.get(0);
        }
        return null;
    }

    /**
     * 保存登录用户信息，置于登录历史首位
     */
    public static void addUser(UserEntity userEntity) {
        List<UserEntity> userEntities = new ArrayList<>();

        // Each call re-reads and parses the stored JSON, so these two lines parse it up to three
        // times before copying.
        if (getUserEntityList() != null && getUserEntityList().size() > 0) {
            userEntities.addAll(getUserEntityList());
        }
        int num = -1;
        // Finds the last entry with the same phone. For example, with history [A 111, B 222],
        // adding a new B with phone 222 gives num 1, so the old B is removed and the new one put
        // first, giving [new B, A]. A null phone on the new entity throws a NullPointerException.
        for (int i = 0; i < userEntities.size(); i++) {
            if (userEntity.getContact_Phone().equals(userEntities.get(i).getContact_Phone())) {
                num = i;
            }
        }
        if (num != -1) {
            userEntities.remove(num);
        }
        userEntities.add(0, userEntity);

        PrefUtils.removeKey("LoginHistory");

        PrefUtils.putString("LoginHistory", GsonUtils.mGson.toJson(userEntities));

    }

    /**
     * @return 将Json数据解析成相应的映射对象; an empty list while no login history is saved
     */
    public static List<UserEntity> getUserEntityList() {
        //拿到Json数据
        String loginJson = PrefUtils.getString("LoginHistory", "");
        Type type = new TypeToken<List<UserEntity>>() {
        }.getType();
        // Gson returns null for the empty default string, and the next line turns that into a new
        // empty ArrayList.
        List<UserEntity> userEntityList = GsonUtils.mGson.fromJson(loginJson, type);

        return userEntityList == null ? new ArrayList<UserEntity>() : userEntityList;
    }

    /**
     * 删除登录历史信息
     */
    public static void deleteUser(String userEntity) {
        List<UserEntity> userEntityList = getUserEntityList();//删除当前用户

        for (int i = 0; i < userEntityList.size(); i++) {
            // The argument is a phone number and must not be null; matching entries are removed
            // and the rest are written back.
            if (userEntity.equals(userEntityList.get(i).getContact_Phone())) {
                userEntityList.remove(i);
            }
        }

        PrefUtils.removeKey("LoginHistory");

        String userEntityListJson = GsonUtils.mGson.toJson(userEntityList);

        PrefUtils.putString("LoginHistory", userEntityListJson);
    }

    /**
     * 删除登录历史信息
     */
    public static void deleteUserId(int userid) {
        List<UserEntity> userEntityList = getUserEntityList();//删除当前用户

        for (int i = 0; i < userEntityList.size(); i++) {
            if (userid == userEntityList.get(i).getContact_ID()) {
                userEntityList.remove(i);
            }
        }

        PrefUtils.removeKey("LoginHistory");

        String userEntityListJson = GsonUtils.mGson.toJson(userEntityList);

        PrefUtils.putString("LoginHistory", userEntityListJson);
    }
}

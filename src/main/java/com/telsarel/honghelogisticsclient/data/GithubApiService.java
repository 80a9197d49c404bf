/*
 * Declares the remote endpoints that GithubApiModule turns into an implementation through
 * Retrofit. Apart from getRepoData, each method posts a form-encoded body against the base URL set
 * on the Retrofit builder and returns an Observable whose JSON Gson maps into a ReturnVo envelope.
 * All of these send the fields appsecret and args, except getBanner, which sends appsecret alone.
 * The args field is one string; the Javadoc on each method lists the keys the server expects in
 * it, and the client never checks them. Nothing is sent until the Observable is subscribed, which
 * ApiManager does.
 */
package com.telsarel.honghelogisticsclient.data;

import com.telsarel.honghelogisticsclient.data.entity.ArticleEntity;
import com.telsarel.honghelogisticsclient.data.entity.Banner;
import com.telsarel.honghelogisticsclient.data.entity.DataDictionary;
import com.telsarel.honghelogisticsclient.data.entity.MessageEntity;
import com.telsarel.honghelogisticsclient.data.entity.Repo;
import com.telsarel.honghelogisticsclient.data.entity.TaskEntity;
import com.telsarel.honghelogisticsclient.data.entity.UserEntity;
import com.telsarel.honghelogisticsclient.data.entity.VersionEntity;
import com.telsarel.honghelogisticsclient.net.ReturnVo;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface GithubApiService {

    @GET("http://203.0.113.11:8080/Test/{user}")
    Observable<ArrayList<Repo>> getRepoData(@Path("user") String user);

    /**
     * 获取轮播图片地址
     * 参数：appsecret
     */
    @FormUrlEncoded
    @POST("/DataApi/Banner")
    Observable<ReturnVo<List<Banner>>> getBanner(@Field("appsecret") String appsecret);


    /**
     * 获取消息变更数据
     * 参数：appsecret
     *      args{
     *          "WechatId": "",
     *          "PhoneNumber": ""
     *          }
     */
    @FormUrlEncoded
    @POST("/DataApi/Messge_Customer")
    Observable<ReturnVo<List<MessageEntity>>> getMessge_News(@Field("appsecret") String appsecret, @Field("args") String args);

    /**
     * 获取消息数据
     * 参数：appsecret
     *      args{
     *            "Id": ""
     *           }
     */
    @FormUrlEncoded
    @POST("/DataApi/Get_NewsModel")
    Observable<ReturnVo<MessageEntity>> getGet_NewsModel(@Field("appsecret") String appsecret, @Field("args") String args);

    /**
     * 获取未读消息数量
     * 参数：appsecret
     *      args{
     *         "Keyword": "",
     *         "Wechat": "",
     *         "PhoneNumber": "",
     *         "Page": "",
     *         "Rows": "",
     *         "Order": ""
     *        }
     */
    @FormUrlEncoded
    @POST("/DataApi/Messge_CustomerCount")
    Observable<ReturnVo<String>> messge_CustomerCount(@Field("appsecret") String appsecret, @Field("args") String args);

    /**
     * 获取宣传动态列表
     * 参数：appsecret
     *      args{
     *         "Date": "1"
     *        }
     */
    @FormUrlEncoded
    @POST("/DataApi/Article_Model")
    Observable<ReturnVo<List<ArticleEntity>>> getArticle_Model(@Field("appsecret") String appsecret, @Field("args") String args);

    /**
     *用户登陆
     * 参数：appsecret
     *      args{
     *         "Name": "",
     *         "PhoneNumber": "",
     *         "Password": ""
     *        }
     */
    @FormUrlEncoded
    @POST("/DataApi/Login")
    Observable<ReturnVo<UserEntity>> login(@Field("appsecret") String appsecret, @Field("args") String args);

    /**
     * 修改用户登陆密码
     * 参数：appsecret
     *      args{
     *             "Name": "",
     *             "WechatId": "",
     *             "PhoneNumber": "",
     *             "Password": ""
     *         }
     */
    @FormUrlEncoded
    @POST("/DataApi/Contact_UpdatePassword")
    Observable<ReturnVo> contact_UpdatePassword(@Field("appsecret") String appsecret, @Field("args") String args);

    /**
     * 获取版本信息
     * 参数：appsecret
     *      args{
     *             "ValueType":1, //设备类型，1为IOS，0为android
     *             "value":   ""  //安卓当前版本戴号
     *             }
     */
    @FormUrlEncoded
    @POST("/DataApi/AppUpdate")
    Observable<ReturnVo<VersionEntity>> appUpdate(@Field("appsecret") String appsecret, @Field("args") String args);

    /**
     * 获取任务列表
     * 参数：appsecret
     *      args{
     *             "ContactId":,
     *             "Date":
     *             }
     */
    @FormUrlEncoded
    @POST("/DataApi/Client_Order")
    Observable<ReturnVo<List<TaskEntity>>> getClient_Order(@Field("appsecret") String appsecret, @Field("args") String args);

    /**
     * 修改任务获取状态
     * 参数：appsecret
     *      args{
     *             "OrderId":
     *             "ContactId":
     *         }
     */
    @FormUrlEncoded
    @POST("/DataApi/Order_Application")
    Observable<ReturnVo> order_Application(@Field("appsecret") String appsecret, @Field("args") String args);

    /**
     * 单个任务详细信息
     * 参数：appsecret
     *      args{
     *               "Id":
     *         }
     */
    @FormUrlEncoded
    @POST("/DataApi/Client_OrderModel")
    Observable<ReturnVo<TaskEntity>> client_OrderModel(@Field("appsecret") String appsecret, @Field("args") String args);


    /**
     * 获取新任务数量
     * 参数：appsecret
     *      args{
     *              ContactId: ""
     *         }
     */
    @FormUrlEncoded
    @POST("/DataApi/Order_NewCount")
    Observable<ReturnVo<String>> order_NewCount(@Field("appsecret") String appsecret, @Field("args") String args);

    /**
     * 建议反馈
     * 参数：appsecret
     *      args{
     *              ContactId: ""
     *              Content: ""
     *         }
     */
    @FormUrlEncoded
    @POST("/DataApi/Feedback")
    Observable<ReturnVo> feedback(@Field("appsecret") String appsecret, @Field("args") String args);

    /**
     * 数据字典
     * 参数：appsecret
     * 参数为空
     */
    @FormUrlEncoded
    @POST("/DataApi/DataDictionary")
    Observable<ReturnVo<DataDictionary>> dataDictionary(@Field("appsecret") String appsecret, @Field("args") String args);

    /**
     * 评价
     * 参数：appsecret
     *      args{
     *           "Id": ""
     *           "QualityRatingt": ""
     *           "ServiceRating:  ""
     *           "Description:    ""
     *           "Remarks:        ""
     *         }
     */
    @FormUrlEncoded
    @POST("/DataApi/Evaluation")
    Observable<ReturnVo> evaluation(@Field("appsecret") String appsecret, @Field("args") String args);

}

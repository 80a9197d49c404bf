/*
 * Wraps each remote call of GithubApiService so that screens can start it with one method call and
 * receive the answer through a SimpleCallback. Every public method follows the same path: it calls
 * the matching service method with the fixed appsecret string and the caller's args, runs the
 * request on the RxJava io scheduler, moves delivery to the Android main thread, and subscribes an
 * ExceptionSubscriber built from the callback and the Application. The two fields are set once in
 * the constructor and never change, so the methods share no per-call state and can be called in
 * any order.
 */
package com.telsarel.honghelogisticsclient.data;

import android.app.Application;

import com.telsarel.honghelogisticsclient.data.entity.ArticleEntity;
import com.telsarel.honghelogisticsclient.data.entity.Banner;
import com.telsarel.honghelogisticsclient.data.entity.DataDictionary;
import com.telsarel.honghelogisticsclient.data.entity.MessageEntity;
import com.telsarel.honghelogisticsclient.data.entity.TaskEntity;
import com.telsarel.honghelogisticsclient.data.entity.UserEntity;
import com.telsarel.honghelogisticsclient.data.entity.VersionEntity;
import com.telsarel.honghelogisticsclient.net.ExceptionSubscriber;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Built by GithubApiModule.provideApiManager, which supplies the service that Retrofit created.
 */
public class ApiManager {
    /**
     * The Retrofit implementation of the endpoint interface; each of its methods returns an
     * Observable that sends no request until subscribe runs.
     */
    private final GithubApiService apiService;
    /**
     * Only passed on to each ExceptionSubscriber together with the callback; this class uses it
     * for nothing else.
     */
    private final Application application;

    public ApiManager(GithubApiService apiService, Application application){
        this.apiService = apiService;
        this.application = application;
    }

    /**
     * 获取轮播图片地址
     * @param subscriber
     */
    public void getBannerTest(SimpleCallback<ReturnVo<List<Banner>>> subscriber){
        // subscribeOn(io) runs the HTTP call on a background thread, and observeOn(mainThread)
        // delivers the result or error on the UI thread so the callback can touch views; without
        // the first the main thread would block, and without the second the callback would run on
        // a worker thread. The Subscription returned by subscribe is not kept, so the request
        // cannot be cancelled through this class.
        apiService.getBanner("YOUR_APP_SECRET")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo<List<Banner>>>(subscriber, application));
    }


    /**
     * 获取消息变更数据
     * @param args
     * @param subscriber
     */
    public void getMessge_News(String args,SimpleCallback<ReturnVo<List<MessageEntity>>> subscriber){
        // args is forwarded untouched as the args form field; the service documentation gives it
        // the keys WechatId and PhoneNumber, and nothing here checks its format.
        apiService.getMessge_News("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo<List<MessageEntity>>>(subscriber, application));
    }

    /**
     * 获取消息数据
     * @param args
     * @param subscriber
     */
    public void getGet_NewsModel(String args,SimpleCallback<ReturnVo<MessageEntity>> subscriber){
        // Same chain as getBannerTest, but the result is a single MessageEntity rather than a
        // list.
        apiService.getGet_NewsModel("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo<MessageEntity>>(subscriber, application));
    }

    /**
     * 获取未读消息数量
     * @param args
     * @param subscriber
     */
    public void messge_CustomerCount(String args,SimpleCallback<ReturnVo<String>> subscriber){
        // The count arrives as a String inside ReturnVo, so a caller that needs a number has to
        // parse it.
        apiService.messge_CustomerCount("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo<String>>(subscriber, application));
    }

    /**
    * 获取宣传动态列表
    * @param args
    * @param subscriber
    */
    public void getArticle_Model(String args,SimpleCallback<ReturnVo<List<ArticleEntity>>> subscriber){
        // Delivers a list of ArticleEntity; args is passed on exactly as given.
        apiService.getArticle_Model("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo<List<ArticleEntity>>>(subscriber, application));
    }

    /**
     * 用户登陆
     * @param args
     * @param subscriber
     */
    public void login(String args,SimpleCallback<ReturnVo<UserEntity>> subscriber){
        // The credentials travel only inside the args string; this method adds nothing but the
        // appsecret field.
        apiService.login("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo<UserEntity>>(subscriber, application));
    }

    /**
     * 修改用户登陆密码
     * @param args
     * @param subscriber
     */
    public void contact_UpdatePassword(String args,SimpleCallback<ReturnVo> subscriber){
        // Typed as a bare ReturnVo with no payload type, so the callback receives only the
        // response envelope.
        apiService.contact_UpdatePassword("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo>(subscriber, application));
    }

    /**
     * 获取版本信息
     * @param args
     * @param subscriber
     */
    public void appUpdate(String args,SimpleCallback<ReturnVo<VersionEntity>> subscriber){
        // Delivers one VersionEntity; per the service documentation, args carries the device type
        // and the current version.
        apiService.appUpdate("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo<VersionEntity>>(subscriber, application));
    }

    /**
     * 获取任务列表
     * @param args
     * @param subscriber
     */
    public void getClient_Order(String args,SimpleCallback<ReturnVo<List<TaskEntity>>> subscriber){
        apiService.getClient_Order("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo<List<TaskEntity>>>(subscriber, application));
    }


    /**
     * 修改任务获取状态
     * @param args
     * @param subscriber
     */
    public void order_Application(String args,SimpleCallback<ReturnVo> subscriber){
        // Like contact_UpdatePassword, the answer is a bare ReturnVo with no payload type.
        apiService.order_Application("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo>(subscriber, application));
    }

    /**
     * 获取单个任务详细信息
     * @param args
     * @param subscriber
     */
    public void client_OrderModel(String args,SimpleCallback<ReturnVo<TaskEntity>> subscriber){
        apiService.client_OrderModel("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo<TaskEntity>>(subscriber, application));
    }








    /**
     * 获取新任务数量
     * @param args
     * @param subscriber
     */
    public void order_NewCount(String args,SimpleCallback<ReturnVo<String>> subscriber){
        // As with messge_CustomerCount, the count comes back as a String.
        apiService.order_NewCount("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo<String>>(subscriber, application));
    }

    /**
     * 建议反馈
     * @param args
     * @param subscriber
     */
    public void feedback(String args,SimpleCallback<ReturnVo> subscriber){
        apiService.feedback("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo>(subscriber, application));
    }

    /**
     * 数据字典
     * @param args
     * @param subscriber
     */
    public void dataDictionary(String args,SimpleCallback<ReturnVo<DataDictionary>> subscriber){
        // Still sends an args field although the service documentation says this request takes no
        // parameters; its content is up to the caller.
        apiService.dataDictionary("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo<DataDictionary>>(subscriber, application));
    }

    /**
     * 评价
     * @param args
     * @param subscriber
     */
    public void evaluation(String args,SimpleCallback<ReturnVo> subscriber){
        // Both feedback and evaluation, like contact_UpdatePassword, hand the callback a bare
        // ReturnVo.
        apiService.evaluation("YOUR_APP_SECRET",args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<ReturnVo>(subscriber, application));
    }


}

/*
 * Builds one shared Retrofit client with a persistent cookie store and exposes each ApiService
 * endpoint as a method that takes a CustomSubscriber. Construction happens once, lazily, on first
 * use of the class. init creates the cookie jar, the OkHttp client, the Retrofit instance and the
 * service proxy in that order, because each step needs the one before it. Every call method then
 * runs its request on a new background thread and delivers the result or error to the subscriber
 * on the Android main thread.
 */
package com.project.prettymeal.net;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.project.prettymeal.App;
import com.project.prettymeal.bean.CancleFollowStarResponse;
import com.project.prettymeal.bean.DelEventResponse;
import com.project.prettymeal.bean.EventDetailResponse;
import com.project.prettymeal.bean.EventListResponse;
import com.project.prettymeal.bean.EventResponse;
import com.project.prettymeal.bean.FavoriteStarResponse;
import com.project.prettymeal.bean.FollowHomeResponse;
import com.project.prettymeal.bean.FollowedStarsResponse;
import com.project.prettymeal.bean.FutureEventResponse;
import com.project.prettymeal.bean.HomeResponse;
import com.project.prettymeal.bean.LogOutResponse;
import com.project.prettymeal.bean.LoginResponse;
import com.project.prettymeal.bean.StarListResponse;
import com.project.prettymeal.bean.StartFollowStarResponse;
import com.project.prettymeal.bean.UpdateFollowStarDate;
import com.project.prettymeal.bean.UpdateOperateTimeResponse;
import com.project.prettymeal.bean.UpdateResponse;
import com.project.prettymeal.bean.UpdateStarPicResponse;
import com.project.prettymeal.bean.UserInfoResponse;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * http请求的工具类，为单例
 */

public class ApiUtils {

    /**
     * Holder idiom: reading SingletonHolder.instance loads the holder class, and JVM class
     * initialization runs the private constructor once, even when several threads race to use it.
     */
    public static ApiUtils INSTANCE = SingletonHolder.instance;

    private ApiService apiService;

    /**
     * Read from the api.base.url system property, falling back to the sample address. Retrofit
     * rejects a base URL whose path does not end in '/', and getCookies appends paths directly
     * onto this string, so keep the trailing slash.
     */
    private String baseUrl = System.getProperty("api.base.url", "http://api.sample.example/");

    private Retrofit retrofit;
    private OkHttpClient client;


    private ApiUtils() {
        init();
    }

    private static class SingletonHolder {
        private static ApiUtils instance = new ApiUtils();
    }

    private void init() {
        // Needs App.sApplication to be set before this class is first used, because the persistor
        // stores cookies in that context's SharedPreferences. SetCookieCache keeps cookies in
        // memory and the persistor reloads them after a restart, so a cookie set at login is sent
        // again on later requests to the same host.
        ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(App.sApplication));
        client = new OkHttpClient().newBuilder()
                .cookieJar(cookieJar)
                .build();

        // The RxJava adapter lets ApiService methods return Observables, and the Gson converter
        // turns each JSON body into the declared response bean. Passing client makes every request
        // share the cookie jar above.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        // The proxy is created once and reused for every call below.
        apiService = retrofit.create(ApiService.class);
    }


    public List<Cookie> getCookies(String requestUrl) {
        String url = baseUrl + requestUrl;
        return client.cookieJar().loadForRequest(HttpUrl.parse(url));
    }


    //版本更新
    public void queryUpdate(CustomSubscriber<UpdateResponse> subscriber) {
        // Pattern shared by every call method below. subscribeOn gives the blocking HTTP call its
        // own new thread, observeOn moves onNext, onError and onCompleted to the main thread so
        // the subscriber may touch views, and subscribe starts the request. The resulting
        // Subscription is not returned to the caller.
        apiService.queryUpdate()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //查询未来活动
    public void queryFutureEvent(CustomSubscriber<FutureEventResponse> subscriber, long starId) {
        apiService.queryFutureEvent(starId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //登录
    public void login(CustomSubscriber<LoginResponse> subscriber, String openid, String accessToken, String refreshToken, String lastLoginAddress) {
        apiService.loginWx(openid, accessToken, refreshToken, lastLoginAddress)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //用户首页
    public void getHomeInfo(CustomSubscriber<HomeResponse> subscriber) {
        apiService.getHomeInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //用户信息编辑
    public void updateUserInfo(CustomSubscriber<UserInfoResponse> subscriber,
                               String nick,
                               String avator,
                               String phone,
                               String signature) {
        apiService.updateUserInfo(nick, avator, phone, signature)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //注销
    public void logOut(CustomSubscriber<LogOutResponse> subscriber) {
        apiService.logOut()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //我关注的明星列表
    public void getFollowedStars(CustomSubscriber<FollowedStarsResponse> subscriber) {
        apiService.getFollowedStars()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //设置首页明星
    public void setFavoriteStar(CustomSubscriber<FavoriteStarResponse> subscriber, long starId) {
        apiService.setFavoriteStar(starId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //取关明星
    public void cancleFollowStar(CustomSubscriber<CancleFollowStarResponse> subscriber, long starId) {
        apiService.cancleFollowStar(starId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取明星列表
    public void getStarList(CustomSubscriber<StarListResponse> subscriber, String starName, int country, int pageNum, int pageSize) {
        // pageNum and pageSize go to the server exactly as given; nothing here checks them or
        // decides whether counting starts at 0 or 1.
        apiService.getStarList(starName, country, pageNum, pageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //关注明星
    public void startFollowStar(CustomSubscriber<StartFollowStarResponse> subscriber, long starId, long followStartDate) {
        // followStartDate is passed through unchanged as a long, and no unit is fixed on this
        // side.
        apiService.startFollowStar(starId, followStartDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取关注明星的首页
    public void getFollowHome(CustomSubscriber<FollowHomeResponse> subscriber, long userId, long starId) {
        apiService.getFollowHome(userId, starId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    /**
     * 获取关注的明星的activity
     */
    public void getFollowEventList(CustomSubscriber<EventListResponse> subscriber, long starId, int pageNum, int pageSize) {
        apiService.getFollowEventList(starId, pageNum, pageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //更新开始关注时间
    public void updateFollowStarDate(CustomSubscriber<UpdateFollowStarDate> subscriber, long starId, long followStartDate) {
        apiService.updateFollowStarDate(starId, followStartDate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //更新明星图
    public void updateStarPic(CustomSubscriber<UpdateStarPicResponse> subscriber,long starId,String starPicUrl){
        apiService.updateStarPic(starId,starPicUrl)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //获取活动详情
    public void getEventDetail(CustomSubscriber<EventDetailResponse> subscriber, long userId, long eventId){
        apiService.getEventDetail(userId,eventId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //发布活动
    public void doEvent(CustomSubscriber<EventResponse> subscriber, String eventJson){
        // eventJson is sent as a single query parameter, so a large event makes a long URL; it is
        // URL-encoded but not built or checked here.
        apiService.doEvent(eventJson)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //删除活动
    public void delEvent(CustomSubscriber<DelEventResponse> subscriber,long eventId){
        apiService.delEvent(eventId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //更新操作时间
    public void updateOperateTime(CustomSubscriber<UpdateOperateTimeResponse> subscriber){
        // Sends no parameters, so any user identity must come from the cookies the shared client
        // attaches.
        apiService.updateOperateTime()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


}

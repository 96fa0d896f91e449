/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps to one GET path relative to the
 * client's base URL, sends its arguments as query parameters named by @Query, and returns an
 * RxJava Observable of the response bean. Retrofit builds the implementation at run time, and
 * ApiUtils wraps each method with thread scheduling. A request is sent only once something
 * subscribes to the returned Observable, so calling a method alone does nothing on the network.
 */
package com.project.prettymeal.net;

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

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every call uses GET, so all data travels in the query string, including the whole event JSON
 * passed to doEvent and the profile fields passed to updateUserInfo. Retrofit URL-encodes each
 * value, drops a parameter whose String argument is null, and writes numbers as decimal text:
 * starId 42, pageNum 1 and pageSize 20 become starId=42&pageNum=1&pageSize=20. Apart from loginWx,
 * no method carries credentials as a parameter; the client built in ApiUtils attaches its stored
 * cookies to each request instead.
 */
public interface ApiService {
    //版本更新
    @GET("version/versionUpdate.do")
    Observable<UpdateResponse> queryUpdate();

    //查询未来活动
    @GET("remind/queryFutureEventRemind.do")
    Observable<FutureEventResponse> queryFutureEvent(@Query("starId") long starId);


    //登录
    @GET("userWeixin/loginForWeixin.do")
    Observable<LoginResponse> loginWx(@Query("openid") String openid,
                                      @Query("accessToken") String accessToken,
                                      @Query("refreshToken") String refreshToken,
                                      @Query("lastLoginAddress") String lastLoginAddress);

    //获取主页信息
    @GET("home/indexForUser.do")
    Observable<HomeResponse> getHomeInfo();

    //设置用户信息
    @GET("userQq/updateUserInfo.do")
    Observable<UserInfoResponse> updateUserInfo(@Query("nick") String nick,
                                                @Query("avator") String avator,
                                                @Query("phone") String phone,
                                                @Query("signature") String signature);

    //用户注销
    @GET("user/getUserInfo.do")
    Observable<LogOutResponse> logOut();


    //获取关注的明星
    @GET("star/getFollowedStars.do")
    Observable<FollowedStarsResponse> getFollowedStars();

    //设置首选明星
    @GET("starRelation/setFavoriteStar.do")
    Observable<FavoriteStarResponse> setFavoriteStar(@Query("starId") long starId);

    //获取关注的明星详情页面
    @GET("home/index.do")
    Observable<FollowHomeResponse> getFollowHome(@Query("userId") long userId,@Query("starId") long starId);

    //取关明星
    @GET("star/cancleFollowStar.do")
    Observable<CancleFollowStarResponse> cancleFollowStar(@Query("starId") long starId);


    //获取明星列表
    @GET("star/starList.do")
    Observable<StarListResponse> getStarList(@Query("starName") String starName,
                                             @Query("country") int country,
                                             @Query("pageNum") int pageNum,
                                             @Query("pageSize") int pageSize);

    //关注明星
    @GET("star/followStarV2.do")
    Observable<StartFollowStarResponse> startFollowStar(@Query("starId") long starId,
                                                        @Query("followStartDate") long followStartDate);

    //获取activity列表
    @GET("event/eventList.do")
    Observable<EventListResponse> getFollowEventList(@Query("starId") long starId,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("pageSize") int pageSize);

    //更新开始关注日期
    @GET("star/updateFollowStartDate.do")
    Observable<UpdateFollowStarDate> updateFollowStarDate(@Query("starId") long starId,
                                                          @Query("followStartDate") long followStartDate);

    //更新明星图
    @GET("starRelation/updateStarPic.do")
    Observable<UpdateStarPicResponse> updateStarPic(@Query("starId") long starId,@Query("starPicUrl") String picUrl);


    //获取活动详情
    @GET("event/eventDetail.do")
    Observable<EventDetailResponse> getEventDetail(@Query("userId") long userId,
                                                   @Query("eventId") long eventId);

    //发布活动
    @GET("event/addEventV2.do")
    Observable<EventResponse> doEvent(@Query("eventJson") String eventJson);


    //删除活动
    @GET("event/delEventV2.do")
    Observable<DelEventResponse> delEvent(@Query("eventId")long eventId);

    //更新操作时间
    @GET("user/updateOperateTime.do")
    Observable<UpdateOperateTimeResponse> updateOperateTime();

}

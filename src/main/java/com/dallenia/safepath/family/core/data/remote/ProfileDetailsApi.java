package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.AccountInfo;
import com.dallenia.safepath.family.core.data.model.DriveRank;
import com.dallenia.safepath.family.core.data.model.DriveScore;
import com.dallenia.safepath.family.core.data.model.PricePlan;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** What the profile details read besides profiles and devices: the account, its plan and drive scores. */
public interface ProfileDetailsApi {
    @GET("account")
    Single<AccountInfo> getAccount();

    @GET("plan")
    Single<PricePlan> getPlan();

    /** The day's score, or the latest summary when date is null. */
    @GET("profiles/{id}/drive/score")
    Single<DriveScore> getDriveScore(@Path("id") long profileId, @Query("date") String date);

    @GET("drive/ranking")
    Single<List<DriveRank>> getDriveRanking(@Query("date") String date);
}

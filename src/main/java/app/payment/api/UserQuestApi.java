/*
 * Posts one quest id as a form field for a user and a quest type, both of which are placed in the
 * path.
 */
package app.payment.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Quest API
 */
public interface UserQuestApi {
    /**
     * For example, user 7 and type 2 give v2.0/userQuest/7/2, with quest_id in the body.
     */
    @FormUrlEncoded
    @POST("v2.0/userQuest/{user_id}/{type_id}")
    retrofit2.Call<String> submitUserQuest(
            @Path("user_id") String userId,
            @Path("type_id") String typeId,
            @Field("quest_id") String questId
    );
}

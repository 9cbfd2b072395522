package com.meltavex.mobile.rmsdk.core.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meltavex.mobile.rmsdk.friends.FriendUser;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;
import com.meltavex.mobile.rmsdk.friends.OnlineFriend;
import com.meltavex.mobile.rmsdk.photo.UploadBinPhotoResponse;
import com.meltavex.mobile.rmsdk.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    /**
     * Each item of friend_list becomes a FriendUser. An item without some keys (Bob has no
     * is_online or gender) must still parse.
     */
    @Test
    public void constructorPathWithANestedItemArray() throws Exception {
        GetFriendsResponse response = JsonParser.parse(new JSONObject("{\"count\":2,\"friend_list\":["
                + "{\"user_id\":1001,\"user_name\":\"Ann\",\"head_url\":\"http://h/1.png\",\"is_online\":1,\"gender\":\"f\"},"
                + "{\"user_id\":1002,\"user_name\":\"Bob\",\"head_url\":\"http://h/2.png\"}]}"), GetFriendsResponse.class);

        FriendUser[] friends = response.getFriendList();
        assertEquals(2, friends.length);
        assertEquals(1001, friends[0].getUserId());
        assertEquals("Ann", friends[0].getUserName());
        assertEquals("http://h/2.png", friends[1].getHeadUrl());
        // With no friend_list key the array stays null, not empty.
        assertNull(JsonParser.parse(new JSONObject("{\"count\":0}"), GetFriendsResponse.class).getFriendList());
    }

    /**
     * uid comes as the text "1001" and must still give the number 1001.
     */
    @Test
    public void fieldPathReadsNumbersFromTextAndSkipsMissingKeys() throws Exception {
        UserInfo user = JsonParser.parse(new JSONObject(
                "{\"uid\":\"1001\",\"user_name\":\"Ann\",\"head_url\":\"http://h/1.png\",\"gender\":\"female\"}"), UserInfo.class);

        assertEquals(1001, user.getUid());
        assertEquals("Ann", user.getUserName());
        assertEquals("http://h/1.png", user.getHeadUrl());
        assertEquals("female", user.getGender());
    }

    /**
     * lbs_data is built through the nested class's unmarked constructor. Only toString shows the
     * result, so this check depends on its format.
     */
    @Test
    public void unmarkedConstructorOfANestedClass() throws Exception {
        UploadBinPhotoResponse response = JsonParser.parse(new JSONObject(
                "{\"photo_id\":5,\"caption\":\"c\",\"lbs_data\":{\"id\":7,\"pid\":\"p1\"}}"), UploadBinPhotoResponse.class);

        assertTrue(response.toString(), response.toString().contains("PhotoLbsData [id=7, pid=p1]"));
    }

    /**
     * An is_online of 1 reads as true, a JSON false stays false, and an absent user_name leaves
     * null.
     */
    @Test
    public void numberAsBoolean() throws Exception {
        OnlineFriend friend = JsonParser.parse(new JSONObject("{\"user_id\":5,\"is_online\":1,\"is_contact\":false}"), OnlineFriend.class);

        assertTrue(friend.getIsOnline());
        assertFalse(friend.getIsContact());
        assertNull(friend.getUserName());
    }

    /**
     * A string where an array is expected must raise JSONException rather than give an empty list.
     */
    @Test(expected = JSONException.class)
    public void textWhereAListIsExpected() throws Exception {
        JsonParser.parse(new JSONObject("{\"count\":1,\"friend_list\":\"x\"}"), GetFriendsResponse.class);
    }
}

/*
 * Checks GsonRequest in both directions without a network: the POST body and content type built
 * from a GoodsListRequest, then parseNetworkResponse on a valid reply and on malformed bytes.
 */
package com.zalvovel.mifeng.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.zalvovel.mifeng.fn_demo.m.ResponseNormal;
import com.zalvovel.mifeng.fn_goods.m.GoodsListRequest;
import com.zalvovel.mifeng.fn_goods.m.GoodsListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {

    @Test
    public void postBodyIsTheRequestFieldsAsPairsAndTheReplyIsParsed() throws Exception {
        GoodsListRequest params = new GoodsListRequest();
        params.page = 2;
        params.page_size = 10;
        // The type value holds '&', '=' and a space so the body shows they are form-encoded: &
        // becomes %26, = becomes %3D and the space becomes +.
        params.type = "taocan&a=b c";
        GsonRequest<ResponseNormal<GoodsListResponse>> request = new GsonRequest<>(1, "http://m.shop.example/api/productList",
                params, new TypeToken<ResponseNormal<GoodsListResponse>>() {}.getType(), r -> { }, e -> { });
        String body = new String(request.getPostBody(), StandardCharsets.UTF_8);
        // area_id and sort are never set here yet still appear with 0, so unset fields are sent
        // too.
        assertEquals("page=2&page_size=10&area_id=0&type=taocan%26a%3Db+c&sort=0", body);
        // Only the prefix is compared, so any charset suffix after application/json passes.
        assertTrue(request.getPostBodyContentType().startsWith("application/json"));

        byte[] reply = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"total\":1,\"content\":[{\"pid\":\"p1\",\"sale_price\":40}]}}"
                .getBytes(StandardCharsets.UTF_8);
        Response<ResponseNormal<GoodsListResponse>> parsed = request.parseNetworkResponse(
                new NetworkResponse(200, reply, Collections.emptyMap(), false));
        assertEquals(200, parsed.result.code);
        assertEquals("p1", parsed.result.data.content.get(0).pid);

        Response<ResponseNormal<GoodsListResponse>> broken = request.parseNetworkResponse(
                new NetworkResponse(200, "{not json".getBytes(StandardCharsets.UTF_8), Collections.emptyMap(), false));
        // Malformed JSON must come back as a Response carrying an error, not as a thrown
        // exception.
        assertTrue(broken.error != null);
    }
}

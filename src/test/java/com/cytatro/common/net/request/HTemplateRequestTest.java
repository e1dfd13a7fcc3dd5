/*
 * Tests how HTemplateRequest turns a raw body into a BaseResponse, run under Robolectric with no
 * network. parse builds a request for a given TypeToken and data type and feeds the body bytes
 * directly to parseNetworkResponse. The cases cover a zero err with an object and with an array, a
 * nonzero err, and a body that is not JSON.
 */
package com.cytatro.common.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.cytatro.common.net.callback.ServerParseError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HTemplateRequestTest {

    @SuppressWarnings("unchecked")
    private static <T> Response<BaseResponse<T>> parse(TypeToken<T> type, int dataType, String body) {
        HTemplateRequest<T> request = new HTemplateRequest.Builder<T>().setUrl("http://test.news.example/x")
                .setTypeToken(type, dataType).build();
        return request.parseNetworkResponse(new NetworkResponse(body.getBytes(Charset.forName("UTF-8"))));
    }

    @Test
    public void errZeroGivesTheDataObjectOrArray() {
        BaseResponse<Map<String, String>> object = parse(new TypeToken<Map<String, String>>() {
        }, 0, "{\"err\":0,\"err_msg\":\"\",\"data_info\":\"i\",\"data\":{\"a\":\"b\"}}").result;
        assertEquals(0, object.getErr());
        assertEquals("b", object.getData().get("a"));
        assertEquals("i", object.getDataInfo());

        // The same helper with a List TypeToken and the other dataType value parses a JSON array;
        // data_length is read as its own field, and here it matches the array size of 2.
        BaseResponse<List<String>> array = parse(new TypeToken<List<String>>() {
        }, 1, "{\"err\":0,\"data\":[\"x\",\"y\"],\"data_length\":2}").result;
        assertEquals(2, array.getData().size());
        assertEquals(2, array.getDataLength());
    }

    @Test
    public void anotherErrGivesItsCodeAndMessageAndNoData() {
        // With a nonzero err the data field is dropped even though the body has one, while the
        // code and message are kept.
        BaseResponse<Map<String, String>> response = parse(new TypeToken<Map<String, String>>() {
        }, 0, "{\"err\":2001,\"err_msg\":\"wrong password\",\"data\":{\"a\":\"b\"}}").result;
        assertEquals(2001, response.getErr());
        assertEquals("wrong password", response.getErrMsg());
        assertNull(response.getData());
    }

    @Test
    public void aBodyThatIsNotJsonIsAParseError() {
        // A body that is not JSON gives a Response whose error is a ServerParseError rather than a
        // result.
        Response<BaseResponse<String>> response = parse(new TypeToken<String>() {
        }, 0, "<html>502</html>");
        assertTrue(response.error instanceof ServerParseError);
    }
}

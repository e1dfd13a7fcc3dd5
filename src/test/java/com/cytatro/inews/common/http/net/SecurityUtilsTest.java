/*
 * Fixes how request parameters are signed. The sign source joins the non-blank values in key order
 * with dashes and ends with the salt. signParams adds a sign that is the MD5 of the source built
 * from every other final parameter.
 */
package com.cytatro.inews.common.http.net;

import static org.junit.Assert.assertEquals;

import com.cytatro.common.utils.Md5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SecurityUtilsTest {

    @Test
    public void signSourceTakesValuesSortedByKeySkipsBlankOnesAndEndsWithTheSalt() {
        // Sorted keys are Zone, cate, mobile, pwd, token, since capitals sort first; cate is empty
        // and token is blank, so only z, the mobile and the pwd remain.
        Map<String, String> params = new HashMap<>();
        params.put("pwd", "secret");
        params.put("mobile", "13800000000");
        params.put("token", "  ");
        params.put("cate", "");
        params.put("Zone", "z");

        assertEquals("z-13800000000-secret-SIGN_SALT_PLACEHOLDER", SecurityUtils.buildSignSource(params));
    }

    @Test
    public void signIsTheMd5OfTheSourceAndRequestValuesWinOverCommonOnes() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000000");
        params.put("token", "mine");

        Map<String, String> signed = SecurityUtils.signParams(params, true);

        // The request's own token wins over the common one merged in.
        assertEquals("mine", signed.get("token"));
        Map<String, String> unsigned = new HashMap<>(signed);
        unsigned.remove("sign");
        // The sign is rebuilt from every entry except sign itself, so it also covers the common
        // parameters that signParams added.
        assertEquals(Md5.md5(SecurityUtils.buildSignSource(unsigned)), signed.get("sign"));
    }
}

package com.ralvolin.finance.util;

import static org.junit.Assert.assertEquals;

import com.ralvolin.finance.Config;

import org.junit.Test;

/**
 * The query string the API URL builders append: insertion order, joined with "&", values as given.
 */
public class RequestParamsTest {

    @Test
    public void queryStringKeepsOrderAndValues() {
        RequestParams params = new RequestParams();
        params.put("type", "%E5%9C%B0%E7%94%A2");
        params.put("item", "CNYHKD=AFE");
        params.put("news_types", "a,b,c");
        params.put("sub_ratio", "10");
        params.remove("sub_ratio");
        params.put("type", "warrant");

        assertEquals("type=warrant&item=CNYHKD=AFE&news_types=a,b,c", params.toString());
        assertEquals(Config.FinanceAPIServerBase + "api/x.php?awstoken=" + Config.API_AwsToken
                + "&type=warrant&item=CNYHKD=AFE&news_types=a,b,c",
                Config.getFinanceAPIPath("api/x.php", params));
    }

    @Test
    public void emptyParamsGiveEmptyQuery() {
        assertEquals("", new RequestParams().toString());
    }
}

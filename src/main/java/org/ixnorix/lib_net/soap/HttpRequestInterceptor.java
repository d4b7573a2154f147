/*
 * Turns a request whose last URL segment names a service operation into a SOAP POST, then unwraps
 * that operation's result element from the reply. intercept takes the action name from the URL.
 * buildSoapBody turns form fields into a text/xml body built by ApiNode.buildSoapRequest.
 * extractSoapResult cuts out the text between the action's Result tags. When no result is found,
 * the original response passes through.
 */
package org.ixnorix.lib_net.soap;

import com.blankj.utilcode.util.EncodeUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 将表单请求转换为SOAP请求，并提取响应结果的拦截器
 */
public class HttpRequestInterceptor implements Interceptor {
    /**
     * Media type for both the outgoing SOAP body and the extracted response body.
     */
    public String contentType = "text/xml; charset=utf-8";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String url = request.url().toString();
        String actionName = getActionName(url);

        RequestBody requestBody = request.body();
        // Requests with no body go on unchanged through the last line.
        if (requestBody != null) {
            RequestBody stateConditionBody = buildSoapBody(actionName, requestBody);
            if (stateConditionBody != null) {
                Request newRequest = request.newBuilder().url(url.replace("/" + actionName, "")).addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8").addHeader("Accept", "application/json,text/plain,*/*").addHeader("SOAPAction", "http://service.example/" + actionName).post(stateConditionBody).build();
                Response response = chain.proceed(newRequest);
                if (response != null) {
                    // Long.MAX_VALUE lets the peek copy the full body whatever its size.
                    ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                    // extractSoapResult reads a peeked copy of the body with string(), so when it
                    // returns null the response keeps its original body unread.
                    responseBody = extractSoapResult(actionName, responseBody);
                    if (responseBody != null) {
                        // The original body is closed before it is replaced, so its resources are
                        // released.
                        response.body().close();
                        response = response.newBuilder().body(responseBody).build();
                    }
                }
                return response;
            }
        }
        return chain.proceed(request);
    }

    /**
     * 提取响应结果
     */
    public final ResponseBody extractSoapResult(String actionName, ResponseBody responseBody) {
        ResponseBody result = null;
        try {
            String content = responseBody.string();
            MediaType mediaType = MediaType.parse(contentType);
            // An empty reply yields an empty body of the same media type rather than null, so it
            // still replaces the original.
            if (content == null || content.equals("")) {
                result = ResponseBody.create(mediaType, content);
            } else {
                String startResult = "<" + actionName + "Result>";
                String endResult = "</" + actionName + "Result>";
                // 在这个地方就千万要注意发送过来的xml文件后是否还存在着一个"/n"
                if (content.contains(startResult) && content.contains(endResult)) {
                    // Takes the text after the first start tag up to the last end tag. For
                    // GetUser, <GetUserResult>{"id":1}</GetUserResult> gives {"id":1}. If the end
                    // tag appears only before the start tag, substring throws, the catch logs it
                    // and null is returned.
                    String resultJson = content.substring(content.indexOf(startResult) + startResult.length(), content.lastIndexOf(endResult));
                    result = ResponseBody.create(mediaType, resultJson);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null means the tags were not found or parsing failed, and intercept then keeps the
        // original response.
        return result;
    }

    /**
     * 获取接口名称
     */
    public String getActionName(String url) {
        int splitIndex = url.lastIndexOf("/");
        String actionName = "";
        if (splitIndex != -1) {
            actionName = url.substring(splitIndex + 1);
        }
        return actionName;
    }

    /**
     * 构建soap请求消息
     */
    public final RequestBody buildSoapBody(String actionName, RequestBody requestBody) {
        // params stays empty for bodies that are not FormBody, so those still get a SOAP request
        // with no fields. HashMap keeps the last value of a repeated name and does not keep field
        // order.
        Map<String, String> params = new HashMap<>();
        if (requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) requestBody;
            for (int i = 0; i < formBody.size(); i++) {
                // Names are used in their encoded form; only values are URL-decoded.
                String name = formBody.encodedName(i);
                String value = formBody.encodedValue(i);
                value = EncodeUtils.urlDecode(value);
                value = value.replace("&lt;", "<");//恢复<,这个怎么传值后会变成这个,解析的时候手动转一下
                value = value.replace("&gt;", ">");
                // These replacements run after decoding, so a literal "&lt;" or "%24" in a value
                // also becomes "<" or "$".
                value = value.replace("%24", "$");//恢复$
                params.put(name, value);
            }
            String result_params = ApiNode.buildSoapRequest(actionName, params);
            return RequestBody.create(MediaType.parse(contentType), result_params);
        }
        String result_params = ApiNode.buildSoapRequest(actionName, params);
        return RequestBody.create(MediaType.parse(contentType), result_params);
    }
}

/*
 * Builds a SOAP 1.1 request body as one string. It holds the XML declaration, an Envelope
 * declaring the xsi, xsd and soap namespaces, and a Body with a single element named after the
 * action.
 */
package org.ixnorix.lib_net.soap;

import android.text.TextUtils;

import java.util.Map;

/**
 * 构建SOAP 1.1请求报文
 */
public class ApiNode {

    public static final String NAMESPACE = "http://service.example/";

    /**
     * The action element holds one child element per parameter, in the web service's namespace.
     */
    public static String buildSoapRequest(String actionName, Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">")
                .append("<soap:Body>")
                .append("<").append(actionName).append(" xmlns=\"").append(NAMESPACE).append("\">");
        // Child elements follow the map's iteration order, so a LinkedHashMap keeps the caller's
        // order. An empty map gives an empty action element. Action and key names are written as
        // given. For example, action GetUser with {id=5} yields <GetUser
        // xmlns="…"><id>5</id></GetUser> inside the Body.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.append("<").append(param.getKey()).append(">")
                    // The value is escaped for XML (&, <, >, " and ') by the platform's encoder.
                    .append(param.getValue() == null ? null : TextUtils.htmlEncode(param.getValue()))
                    .append("</").append(param.getKey()).append(">");
        }
        body.append("</").append(actionName).append(">")
                .append("</soap:Body>")
                .append("</soap:Envelope>");
        return body.toString();
    }
}

/*
 * Data holder for the reply to a token request: a numeric code, a success flag, an error message
 * and the name of an exception class, each read and written through a getter and a setter. Until
 * they are set, these hold 0, false, null and null.
 */
package org.ixnorix.lib_net.entity;

/**
 * 请求 token
 */
public class TokenData {
    private int code;
    private String exceptionClazz;//异常类
    private String message; //错误信息

    public int getCode() {
        return code;
    }

    public String getExceptionClazz() {
        return exceptionClazz;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExceptionClazz(String exceptionClazz) {
        this.exceptionClazz = exceptionClazz;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private boolean success;

}

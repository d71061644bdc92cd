package com.as.common;

/**
 * A message sent to the server or answered by it. The module name, the message key and the
 * request type tell the server what to do with it.
 */
public class BaseMessage extends DataObject {

    private static final long serialVersionUID = 1L;
    private String moduleName;
    private String msg_key;
    private String requestType;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}

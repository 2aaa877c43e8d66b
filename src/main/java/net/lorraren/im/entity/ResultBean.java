/*
 * Holds one server answer as three plain fields. The tests treat code 0 as success, and they cast
 * data to a fastjson JSONObject after decoding.
 */
package net.lorraren.im.entity;

/**
 * 服务端应答: code 0 为成功, 非 0 为拒绝; msg 为说明, data 为附带的数据。
 */
public class ResultBean extends BaseBean {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

package com.zalbedex.szjy.data.model;

/**
 * The answer of the ApiClient endpoints: a list in data, an object in obj, the page size of a
 * paged list and a message. ResultParser re-reads data and obj as the types the caller asks for.
 */
public class ResultModel<T, K> {

    private String message;
    private int pageSize;
    private T data;
    private K obj;

    public String getMessage() {
        return message;
    }

    public int getPageSize() {
        return pageSize;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public K getObj() {
        return obj;
    }

    public void setObj(K obj) {
        this.obj = obj;
    }
}

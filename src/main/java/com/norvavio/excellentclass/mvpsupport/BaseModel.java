package com.norvavio.excellentclass.mvpsupport;

/**
 * Base web model
 *
 * @param <T> response class
 */
public class BaseModel<T> {

    public int code;

    public String msg;

    public T data;

}

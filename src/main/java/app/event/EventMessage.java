package app.event;

/**
 * 事件消息载体
 *
 * <p>封装业务码与可选数据体。</p>
 *
 * @param <T> 携带数据类型
 */
public class EventMessage<T> {

    /**
     * Both fields stay unset until a constructor runs; the single-argument form leaves data null,
     * which getData reports as no payload.
     */
    private int code;
    private T data;

    /**
     * 构造无数据事件消息。
     *
     * @param code 事件码
     */
    public EventMessage(int code) {
        this.code = code;
    }

    /**
     * 构造携带数据的事件消息。
     *
     * @param code 事件码
     * @param data 随事件一并传递的数据对象
     */
    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    /**
     * @return 当前事件的业务码
     */
    public int getCode() {
        return code;
    }

    /**
     * @return 当前事件携带的数据，无数据时返回 {@code null}
     */
    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EventMessage{code=" + code + ", data=" + data + "}";
    }
}

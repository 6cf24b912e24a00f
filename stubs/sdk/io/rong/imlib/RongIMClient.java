// Stand-in for the RongIM IM SDK's client types (io.rong.imlib.RongIMClient): the error codes and the
// callbacks the app subclasses. The work itself is done by io.rong.imkit.RongIM.
package io.rong.imlib;

public final class RongIMClient {

    private RongIMClient() {
    }

    /** 出错原因。 */
    public enum ErrorCode {
        /** 未连接（未 connect 或已 disconnect）。 */
        NOT_CONNECTED,
        /** 参数为空或不合法。 */
        PARAMETER_ERROR,
        /** 讨论组不存在。 */
        DISCUSSION_NOT_FOUND,
        /** 该用户不在讨论组中。 */
        NOT_IN_DISCUSSION
    }

    /** 带结果的回调。 */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** 无结果的操作回调。 */
    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** 连接回调：onSuccess 得到当前用户 ID；token 为空时走 onTokenIncorrect。 */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /** 创建讨论组回调：onSuccess 得到讨论组 ID。 */
    public abstract static class CreateDiscussionCallback extends ResultCallback<String> {
    }
}

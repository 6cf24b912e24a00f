// Stand-in for the RongIM push SDK's push channel type (io.rong.push.PushType).
package io.rong.push;

public enum PushType {
    RONG
}

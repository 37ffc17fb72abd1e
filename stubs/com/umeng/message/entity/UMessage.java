// Stand-in for the Umeng push SDK, which can't be had here: a push message as the app reads it.
package com.umeng.message.entity;

public class UMessage {
    /** Builder id: which notification style the message asks for. */
    public int A;
    /** Title. */
    public String n;
    /** Text. */
    public String o;
}

// Stand-in for the Umeng push SDK, which can't be had here: a push message as the app reads it.
package com.umeng.message.entity;

public class UMessage {
    /** Builder id: which notification style the message asks for. */
    public int builder_id;
    /** Title. */
    public String title;
    /** Text. */
    public String text;
}

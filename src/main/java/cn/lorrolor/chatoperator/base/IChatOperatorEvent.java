/*
 * Holds only the ExtensionStatus enum, whose values name each state the panel can be in.
 */
package cn.lorrolor.chatoperator.base;

/** The input panel's parts: which extension area is open below the input. */
public interface IChatOperatorEvent {

    enum ExtensionStatus {
        HIDE, INPUT, EMOJI, PLUS, ALBUM, VOICE, STT_SEND, STT_EDIT
    }
}

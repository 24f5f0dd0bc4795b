/*
 * Unchecked exception whose message always reads "Build GuideFragment failed: " followed by the
 * given detail, or by "General error." when no detail is given.
 */
package com.evtator.common.widget.guideview;

public class BuildException extends RuntimeException{

    public static final long serialVersionUID = 6208777692136933357L;
    public final String mDetailMessage;

    public BuildException() {
        mDetailMessage = "General error.";
    }

    @Override
    public String getMessage() {
        return "Build GuideFragment failed: " + mDetailMessage;
    }

    public BuildException(String message) {
        mDetailMessage = message;
    }
}

package org.codehaus.groovy.runtime;

/**
 * What a finished process left: its exit value and the text of its standard output and standard error.
 */
public final class ProcessResult {

    private final int exitValue;
    private final String out;
    private final String err;

    public ProcessResult(int exitValue, String out, String err) {
        this.exitValue = exitValue;
        this.out = out;
        this.err = err;
    }

    public int getExitValue() {
        return exitValue;
    }

    /**
     * The text of the process's standard output.
     */
    public String getOut() {
        return out;
    }

    /**
     * The text of the process's standard error.
     */
    public String getErr() {
        return err;
    }

    @Override
    public String toString() {
        return "ProcessResult(exitValue: " + exitValue + ", out: " + out + ", err: " + err + ")";
    }
}

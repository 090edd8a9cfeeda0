package com.quadaro.main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Collects what the programs print, from the driver and from the in-process executors alike.
 */
class ProgramOutput implements AutoCloseable {
    private final PrintStream original = System.out;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    ProgramOutput() {
        System.setOut(new PrintStream(bytes, true));
    }

    @Override
    public String toString() {
        synchronized (bytes) {
            return bytes.toString();
        }
    }

    @Override
    public void close() {
        System.setOut(original);
        original.print(this);
    }
}

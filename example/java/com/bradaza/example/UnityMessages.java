package com.bradaza.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Unity receives: the lines the Unity player stand-in prints ("[Unity] object method json"),
 * kept per callback name while they are still printed. Waiting runs Android's main looper, with
 * its clock following the real one, as a phone would.
 */
public final class UnityMessages {

    private static final String PREFIX = "[Unity] ";
    private static final long TIMEOUT_MILLIS = 10000;
    private static final List<String[]> received = new ArrayList<String[]>();
    private static final Map<String, Integer> taken = new HashMap<String, Integer>();

    private UnityMessages() {
    }

    /**
     * Starts listening (once per process) and forgets what came before.
     */
    public static synchronized void listen() {
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        received.clear();
        taken.clear();
    }

    /**
     * The messages sent so far to that callback, oldest first.
     */
    public static synchronized List<JSONObject> all(String callback) {
        List<JSONObject> messages = new ArrayList<JSONObject>();
        for (String[] message : received) {
            if (message[1].equals(callback)) {
                try {
                    messages.add(new JSONObject(message[2]));
                } catch (Exception e) {
                    throw new AssertionError("not JSON: " + message[2], e);
                }
            }
        }
        return messages;
    }

    public static synchronized String gameObjectOf(int index) {
        return received.get(index)[0];
    }

    /**
     * The next message to that callback not yet taken, waiting up to ten seconds for it.
     */
    public static JSONObject next(String callback) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (System.currentTimeMillis() < end) {
            synchronized (UnityMessages.class) {
                List<JSONObject> messages = all(callback);
                int index = taken.containsKey(callback) ? taken.get(callback) : 0;
                if (messages.size() > index) {
                    taken.put(callback, index + 1);
                    return messages.get(index);
                }
            }
            runFor(20);
        }
        throw new AssertionError("no " + callback + " reached Unity");
    }

    /**
     * Runs the main looper for that many milliseconds.
     */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    private static final class Tee extends PrintStream {
        Tee(PrintStream out) {
            super(out, true);
        }

        @Override
        public void println(String line) {
            if (line != null && line.startsWith(PREFIX)) {
                String[] parts = line.substring(PREFIX.length()).split(" ", 3);
                synchronized (UnityMessages.class) {
                    received.add(parts);
                }
            }
            super.println(line);
        }
    }
}

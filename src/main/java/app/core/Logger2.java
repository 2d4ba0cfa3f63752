/*
 * Tagged logger whose instances prefix each message with "[tag] " and send it at error, warn, info
 * or debug level, either to android.util.Log under the static tag or, when externalLoggerEnabled,
 * to a LogPrinter. A static level is the shared threshold for all instances. setLevel also
 * rebuilds the external printer with the mapped level. forClass looks up a class's registered tag,
 * which is stored as hex and turned back into text by decode with a repeating XOR key.
 */
package app.core;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.logging.GlobalLog;
import app.logging.LogPrinter;

public final class Logger2 {

    /**
     * The instance tag appears only in the message prefix; android.util.Log always receives the
     * static tag.
     */
    public final String logTag;

    public static final LoggerConfig externalLogger = new LoggerConfig();

    /**
     * Filled by registerTag. It is a plain HashMap, so concurrent registerTag and forClass calls
     * need ordering from outside.
     */
    public static final HashMap<Class<?>, String> classTags = new HashMap<>();

    public Logger2(String tag) {
        logTag = tag;
    }

    public static void registerTag(Class<?> clazz, String tag) {
        classTags.put(clazz, tag);
    }

    /**
     * Stored tags are hex strings passed through decode. An unregistered class throws when
     * debugEnabled and otherwise gets a logger tagged with its simple name, since callers use the
     * logger without a null check.
     */
    public static Logger2 forClass(Class<?> clazz) {
        String tag = classTags.get(clazz);
        if (tag == null) {
            if (debugEnabled) {
                throw new NullPointerException("You must define the ThLogTag of the class, " + clazz.getName());
            }
            return new Logger2(clazz.getSimpleName());
        }

        tag = decode(tag);
        return new Logger2(tag);
    }

    /**
     * Hex-decodes the tag, XORs byte i with key byte i mod key length, and reads the result as
     * UTF-8. For example, with the 7-byte key, byte 9 uses key byte 2.
     */
    public static String decode(String encryptedTag) {
        byte[] xorEncrypted = hexToBytes(encryptedTag);
        byte[] xorKeyBytes = xorKey.getBytes();
        byte[] result = new byte[xorEncrypted.length];

        for (int i = 0; i < xorEncrypted.length; i++) {
            result[i] = (byte) (xorEncrypted[i] ^ xorKeyBytes[i % xorKeyBytes.length]);
        }
        return new String(result, StandardCharsets.UTF_8);
    }

    /**
     * Reads two hex digits per byte. A trailing odd digit is dropped, and a bad pair is printed
     * and left as 0, so "1Fz" gives the single byte 0x1F. "FF" becomes -1 after the cast to byte.
     */
    public static byte[] hexToBytes(String str) {
        int len = str.length();
        byte[] out = new byte[len / 2];

        for (int n = 0; n < len / 2; n++) {

            String tmp = str.substring(n * 2, n * 2 + 2);
            try {
                int b = Integer.valueOf(tmp, 16);

                out[n] = (byte) b;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return out;
    }

    /**
     * Static tag used for every android.util.Log call.
     */
    public static String tag = "ThApp";
    /**
     * The key is built once at class load from bytes, using the platform default charset.
     */
    public static final String xorKey = new String(hexToBytes("676F6F645F6776"));
    /**
     * Each method logs only when level is one step below its own priority or lower: error at WARN
     * or below, warn at INFO, info at DEBUG, debug only at VERBOSE. With the default ERROR value
     * every method returns early, so nothing is logged until setLevel lowers it.
     */
    public static volatile int level = Log.ERROR;
    public static boolean debugEnabled = false;
    public static volatile boolean externalLoggerEnabled = false;

    /**
     * When the external logger is enabled, the level is mapped, the existing builder is reused or
     * a new one made, and a new LogPrinter replaces the old one. When it is disabled, only the
     * threshold changes.
     */
    public static void setLevel(int _level) {
        level = _level;
        if (externalLoggerEnabled) {
            int externalLevel = LoggerConfig.toExternalLevel(_level);
            LogPrinter.Builder builder = externalLogger.builder;
            if (builder != null) {
                builder.level = externalLevel;
                externalLogger.builder = builder;
            } else {
                LogPrinter.Builder newBuilder = new LogPrinter.Builder();
                newBuilder.level = externalLevel;
                externalLogger.builder = newBuilder;
            }
            externalLogger.logger = new LogPrinter(externalLogger.builder);
        }
    }

    /**
     * Handles four cases. With both arguments null it logs "[tag] null". It also handles message
     * and throwable together, message only, and throwable only. When no external printer is built
     * yet, output falls back to GlobalLog's printer, which is initialized first.
     */
    public void error(String message, Throwable error) {
        if (level > Log.WARN) {
            return;
        }

        if (message == null && error == null) {
            message = formatMessage(null);
            if (externalLoggerEnabled) {
                LogPrinter core = externalLogger.logger;
                if (core != null) {
                    core.printMessage(Log.ERROR, message);
                } else {
                    GlobalLog.ensureInitialized();
                    GlobalLog.printer.printMessage(Log.ERROR, message);
                }
            } else {
                Log.e(tag, message);
            }
            return;
        }

        if (message != null && error != null) {
            message = formatMessage(message);
            if (externalLoggerEnabled) {
                LogPrinter core = externalLogger.logger;
                if (core != null) {
                    core.printMessageWithThrowable(Log.ERROR, message, error);
                } else {
                    GlobalLog.ensureInitialized();
                    GlobalLog.printer.printMessageWithThrowable(Log.ERROR, message, error);
                }
            } else {
                Log.e(tag, message, error);
            }
            return;
        }

        if (message != null) {
            message = formatMessage(message);
            if (externalLoggerEnabled) {
                LogPrinter core = externalLogger.logger;
                if (core != null) {
                    core.printMessage(Log.ERROR, message);
                } else {
                    GlobalLog.ensureInitialized();
                    GlobalLog.printer.printMessage(Log.ERROR, message);
                }
            } else {
                Log.e(tag, message);
            }
        } else {
            if (externalLoggerEnabled) {
                LogPrinter core = externalLogger.logger;
                if (core != null) {
                    core.printThrowable(Log.ERROR, error);
                } else {
                    GlobalLog.ensureInitialized();
                    GlobalLog.printer.printThrowable(Log.ERROR, error);
                }
            } else {
                // The throwable-only path logs an empty message with no tag prefix.
                Log.e(tag, "", error);
            }
        }
    }

    /**
     * For example, logTag "FreshdeskApi" and message "x" give "[FreshdeskApi] x"; a null message
     * gives "[FreshdeskApi] null".
     */
    public String formatMessage(String message) {
        return "[" + logTag + "] " + message;
    }

    /**
     * Works the same way as error, at WARN priority and with threshold INFO.
     */
    public void warn(String message, Exception e) {
        if (level > Log.INFO) {
            return;
        }

        if (message == null && e == null) {
            message = formatMessage(null);
            if (externalLoggerEnabled) {
                LogPrinter core = externalLogger.logger;
                if (core != null) {
                    core.printMessage(Log.WARN, message);
                } else {
                    GlobalLog.ensureInitialized();
                    GlobalLog.printer.printMessage(Log.WARN, message);
                }
            } else {
                Log.w(tag, message);
            }
            return;
        }

        if (message != null && e != null) {
            message = formatMessage(message);
            if (externalLoggerEnabled) {
                LogPrinter core = externalLogger.logger;
                if (core != null) {
                    core.printMessageWithThrowable(Log.WARN, message, e);
                } else {
                    GlobalLog.ensureInitialized();
                    GlobalLog.printer.printMessageWithThrowable(Log.WARN, message, e);
                }
            } else {
                Log.w(tag, message, e);
            }
            return;
        }

        if (message != null) {
            message = formatMessage(message);
            if (externalLoggerEnabled) {
                LogPrinter core = externalLogger.logger;
                if (core != null) {
                    core.printMessage(Log.WARN, message);
                } else {
                    GlobalLog.ensureInitialized();
                    GlobalLog.printer.printMessage(Log.WARN, message);
                }
            } else {
                Log.w(tag, message);
            }
        } else {
            if (externalLoggerEnabled) {
                LogPrinter core = externalLogger.logger;
                if (core != null) {
                    core.printThrowable(Log.WARN, e);
                } else {
                    GlobalLog.ensureInitialized();
                    GlobalLog.printer.printThrowable(Log.WARN, e);
                }
            } else {
                Log.w(tag, "", e);
            }
        }
    }

    public void info(String message) {
        if (level > Log.DEBUG) {
            return;
        }

        message = formatMessage(message);
        if (externalLoggerEnabled) {
            LogPrinter core = externalLogger.logger;
            if (core != null) {
                core.printMessage(Log.INFO, message);
            } else {
                GlobalLog.ensureInitialized();
                GlobalLog.printer.printMessage(Log.INFO, message);
            }
        } else {
            Log.i(tag, message);
        }
    }

    /**
     * Logs only at VERBOSE. The android.util.Log path uses Log.i, so debug lines show at info
     * priority there, while the external printer gets DEBUG.
     */
    public void debug(String message) {
        if (level > Log.VERBOSE) {
            return;
        }

        message = formatMessage(message);
        if (externalLoggerEnabled) {
            LogPrinter core = externalLogger.logger;
            if (core != null) {
                core.printMessage(Log.DEBUG, message);
            } else {
                GlobalLog.ensureInitialized();
                GlobalLog.printer.printMessage(Log.DEBUG, message);
            }
        } else {
            Log.i(tag, message);
        }
    }
}

/*
 * Pretty-prints and unescapes JSON text for the HTTP log. HttpLogger runs unescape and then format
 * on each line that looks like a JSON object or array. format works character by character without
 * tracking string literals, so a brace, bracket or comma inside a quoted value also starts a new
 * line.
 */
package com.torvivo.distribution.network.logging;

public class JsonFormatter {
    /**
     * A negative indent appends nothing, so unbalanced closers do not throw.
     */
    private static void appendIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * For {"a":1,"b":[2]} the output is {\n\t"a":1,\n\t"b":[\n\t\t2\n\t]\n}, and {} gives
     * {\n\t\n}. Null or empty input returns an empty string.
     */
    public static String format(String src) {
        if (src == null || "".equals(src)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        int indent = 0;
        char current = 0;
        char last = 0;
        for (int i = 0; i < src.length(); i++) {
            current = src.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    appendIndent(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    indent--;
                    appendIndent(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // an escaped comma stays on the same line
                    if (last != '\\') {
                        sb.append('\n');
                        appendIndent(sb, indent);
                    }
                    break;

                default:
                    sb.append(current);
                    break;
            }
            last = current;
        }
        return sb.toString();
    }

    public static String unescape(String string) {
        int length = string.length();
        StringBuffer buffer = new StringBuffer(length);
        int i = 0;
        while (i < length) {
            char c = string.charAt(i++);
            if (c == '\\') {
                c = string.charAt(i++);
                if (c == 'u') {
                    int value = 0;
                    for (int k = 0; k < 4; k++) {
                        c = string.charAt(i++);
                        switch (c) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + c - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + c - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + c - 'A';
                                break;
                            default:
                                // A non-hex digit aborts the whole call, so no partial result is
                                // returned.
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    buffer.append((char) value);
                } else {
                    if (c == 't')
                        c = '\t';
                    else if (c == 'r')
                        c = '\r';
                    else if (c == 'n')
                        c = '\n';
                    else if (c == 'f')
                        c = '\f';
                    buffer.append(c);
                }
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

}

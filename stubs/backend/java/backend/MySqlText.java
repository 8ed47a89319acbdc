// Part of the stand-in for the app's backend (see BackendServer): the app's make_it_query SQL is written for
// a server whose string literals take backslash escapes ('\\', '\'', '\n', ...); H2 reads a backslash as a
// plain character. This rewrites each single-quoted literal into standard SQL ('' for a quote) so the value
// is stored as the app meant it. Backtick and double-quoted parts are left as they are.
package backend;

final class MySqlText {

    private MySqlText() {
    }

    static String toH2(String sql) {
        StringBuilder out = new StringBuilder(sql.length());
        int i = 0;
        int n = sql.length();
        while (i < n) {
            char c = sql.charAt(i);
            if (c == '`' || c == '"') {
                int end = sql.indexOf(c, i + 1);
                if (end < 0) return sql; // unterminated: let the database report it
                out.append(sql, i, end + 1);
                i = end + 1;
            } else if (c == '\'') {
                StringBuilder value = new StringBuilder();
                boolean closed = false;
                i++;
                while (i < n) {
                    char d = sql.charAt(i);
                    if (d == '\\' && i + 1 < n) {
                        value.append(unescape(sql.charAt(i + 1)));
                        i += 2;
                    } else if (d == '\'' && i + 1 < n && sql.charAt(i + 1) == '\'') {
                        value.append('\'');
                        i += 2;
                    } else if (d == '\'') {
                        closed = true;
                        i++;
                        break;
                    } else {
                        value.append(d);
                        i++;
                    }
                }
                if (!closed) return sql;
                out.append('\'').append(value.toString().replace("'", "''")).append('\'');
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    private static String unescape(char c) {
        switch (c) {
            case '0': return "\0";
            case 'b': return "\b";
            case 'n': return "\n";
            case 'r': return "\r";
            case 't': return "\t";
            case 'Z': return "\u001A";
            case '%': return "\\%"; // kept with its backslash, as in LIKE patterns
            case '_': return "\\_";
            default: return String.valueOf(c);
        }
    }
}

// Stand-in for the Minecraft server internals (NMS v1_8_R3), written for EarthQuakeRpg from its calls.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {
    /** The plain text: every "text" value of the JSON, in order. */
    String getText();

    class ChatSerializer {
        /** Reads a JSON chat component such as {"text":"..."}. */
        public static IChatBaseComponent a(String json) {
            StringBuilder out = new StringBuilder();
            int i = 0;
            while ((i = json.indexOf("\"text\"", i)) >= 0) {
                i = json.indexOf('"', json.indexOf(':', i + 6)) + 1;
                for (; i > 0 && i < json.length() && json.charAt(i) != '"'; i++) {
                    char c = json.charAt(i);
                    if (c != '\\' || i + 1 >= json.length()) { out.append(c); continue; }
                    c = json.charAt(++i);
                    if (c == 'u' && i + 4 < json.length()) { out.append((char) Integer.parseInt(json.substring(i + 1, i + 5), 16)); i += 4; }
                    else out.append(c == 'n' ? '\n' : c == 't' ? '\t' : c);
                }
                if (i <= 0) break;
            }
            String text = out.toString();
            return () -> text;
        }
    }
}

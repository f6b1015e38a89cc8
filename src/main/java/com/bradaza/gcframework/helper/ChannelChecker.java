/*
 * Decides whether a channel implementation is present. It first checks that the bundled properties
 * resource can be read, then takes the first name from the configured channelList and tries to
 * load the class whose name is built from it.
 */
package com.bradaza.gcframework.helper;

import com.bradaza.gcframework.config.ConfigConstants;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.utils.GCLogUtil;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ChannelChecker {
    public boolean isChannelAvailable() {
        if (!loadProperties())
            return false;
        JsonObject channelConfig = GCGlobalConfig.getInstance().getChannelConfig();
        GCLogUtil.log("channelConfig:" + channelConfig);
        // String.split always returns at least one element, so the first entry is always tried,
        // e.g. "a,b" gives "a".
        String[] channels = channelConfig.get("channelList").getAsString().split(",");
        if (channels.length > 0) {
            if (channels.length > 0) {
                String channel = channels[0];
                String channelClassString = String.format(ConfigConstants.CHANNEL_CLASS_FORMAT, channel);
                try {
                    // 执行类加载
                    Class.forName(channelClassString);
                    return true;
                } catch (ClassNotFoundException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 加载配置文件
     */
    private boolean loadProperties() {
        /** 读取properties文件到输入流中 **/
        Properties p = new Properties();
        try {
            // The loaded values stay in the local Properties, so the result only reports whether
            // the resource could be opened and parsed; a missing resource makes load throw, and
            // the catch turns that into false.
            InputStream in = this.getClass().getResourceAsStream(ConfigConstants.PROPERTIES_PATH);
            p.load(in);
            in.close();
        } catch (IOException error) {
            return false;
        } catch (Exception error) {
            return false;
        }
        return true;
    }
}

/*
 * Loads the device's build.prop from the system root directory into properties when constructed,
 * and throws IOException when the file does not exist.
 */
package app.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * build.prop 参数
 * 多数系统中都有
 * 厂商产机器时候配置的一些参数都放在这里
 */
public class BuildProp {
    /**
     * Key-value pairs parsed by Properties.load; empty only if the file has no entries.
     */
    public Properties properties;
    public static BuildProp instance;

    public BuildProp() throws IOException {
        properties = new Properties();
        File file = new File(Environment.getRootDirectory(), "build.prop");
        if(file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }else{
            throw new IOException();
        }
    }
}

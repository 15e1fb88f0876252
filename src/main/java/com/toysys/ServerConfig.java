/*
 * A single shared instance that finds the settings file and reads single values from it. Every
 * lookup starts again from getConfigFile, so a changed infoweb.config property or edited file
 * takes effect on the next call; nothing is cached, and getConfigValue parses the whole file
 * through PUtil on each call.
 */
package com.toysys;

import java.io.File;
import java.util.TreeMap;

/**
 * The InfoWeb settings: NAME=VALUE lines under [Section] lines in InfoWeb.conf, which ships in
 * WEB-INF/classes; the system property infoweb.config points to another file.
 */
public class ServerConfig {

  private static final ServerConfig instance = new ServerConfig();

  public static ServerConfig getInstance() {
    return instance;
  }

  /** The settings file. */
  public File getConfigFile() {
    String path = System.getProperty("infoweb.config");
    if (path != null && !path.equals("")) return new File(path);
    java.net.URL url = ServerConfig.class.getResource("/InfoWeb.conf");
    try {
      // With no InfoWeb.conf on the classpath, the name is taken relative to the working
      // directory.
      return url == null ? new File("InfoWeb.conf") : new File(url.toURI());
    } catch (java.net.URISyntaxException e) {
      // A resource URL that is not a valid URI is used by its raw path instead.
      return new File(url.getPath());
    }
  }

  /** A settings file named by the DataHub: a relative path lies beside the InfoWeb settings file. */
  public File resolve(String path) {
    File f = new File(path);
    // Resolution is against the absolute parent folder, so a relative config path from the
    // property still gives a full path.
    return f.isAbsolute() ? f : new File(getConfigFile().getAbsoluteFile().getParentFile(), path);
  }

  /** The value of a setting, read anew from the file; null when it is not set. */
  public String getConfigValue(String name) {
    TreeMap<String, String> map = PUtil.readConfigMap(getConfigFile().getPath());
    return map == null ? null : map.get(name);
  }

  public String getConfigValue(String name, String defaultValue) {
    String value = getConfigValue(name);
    // An empty value counts as unset, so a line NAME= yields the default.
    return value == null || value.equals("") ? defaultValue : value;
  }
}

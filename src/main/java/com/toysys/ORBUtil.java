/*
 * Hands out one shared DBManager stub for the DataHub. Every call rereads the IOR file; the stub
 * is rebuilt only when its text differs from the one last used, while the ORB is created once and
 * kept. Because the method is synchronized, the three static fields always change together.
 */
package com.toysys;

import HPM_DBManager.DBManager;
import HPM_DBManager.DBManagerHelper;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import org.omg.CORBA.ORB;

/**
 * The link to InfoDataHub: the DBManager reference read from the IOR file that the DataHub publishes,
 * named by the setting IORFILE. A new IOR (the DataHub restarted) is taken up at the next call.
 */
public class ORBUtil {

  private static ORB orb;
  private static String ior;
  private static DBManager manager;

  public static synchronized DBManager getInstance() throws IOException {
    String path = ServerConfig.getInstance().getConfigValue("IORFILE", "datahub.ior");
    // Trimming keeps a trailing newline from counting as a change; an unreadable file throws
    // IOException to the caller.
    String current = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.US_ASCII).trim();
    if (manager == null || !current.equals(ior)) {
      if (orb == null) {
        Properties props = new Properties();
        props.setProperty("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        props.setProperty("org.omg.CORBA.ORBSingletonClass", "com.sun.corba.ee.impl.orb.ORBSingleton");
        orb = ORB.init(new String[0], props);
      }
      manager = DBManagerHelper.narrow(orb.string_to_object(current));
      ior = current;
    }
    return manager;
  }
}

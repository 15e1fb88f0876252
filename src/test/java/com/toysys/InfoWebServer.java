/*
 * Starts, once per JVM, a DataHub on an in-memory H2 database and an embedded Tomcat serving
 * src/main/webapp on a free local port, and on every call returns the base URL. Before Tomcat
 * starts, it writes an InfoWeb.conf in a temp folder that names the DataHub's IOR file and the
 * temp and upload folders, and points infoweb.config at it for ServerConfig to read. hub and
 * addUser call base first, so tests may use them in any order.
 */
package com.toysys;

import datahub.DataHubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.nio.file.Files;
import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.LifecycleListener;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.ContextConfig;
import org.apache.catalina.startup.Embedded;

/** The DataHub stand-in (H2 in memory) and InfoWeb in an embedded Tomcat 6, started once for all tests. */
public final class InfoWebServer {

  /**
   * Null until the first start; base is synchronized, so concurrent first calls start only one
   * server.
   */
  private static String base;
  /**
   * Temp root that the tests write upload files under.
   */
  static File dir;

  public static synchronized String base() throws Exception {
    if (base != null) return base;
    dir = Files.createTempDirectory("infoweb").toFile();
    File ior = new File(dir, "datahub.ior");
    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
    DataHubServer.start("jdbc:h2:mem:datahub;DB_CLOSE_DELAY=-1", ior);
    File conf = new File(dir, "InfoWeb.conf");
    try (Writer w = new OutputStreamWriter(new FileOutputStream(conf), "UTF-8")) {
      w.write("[InfoDataHub]\nIORFILE=" + ior.getPath() + "\n[Files]\nTEMPDIR=" + new File(dir, "tmp").getPath()
          + "\nUPLOADDIR=" + new File(dir, "upload").getPath() + "\n[Items]\nADD_PREV_CONTENT=Yes\n");
    }
    // Set before the webapp starts, so its first lookup finds this file.
    System.setProperty("infoweb.config", conf.getPath());

    int port;
    // Port 0 lets the OS pick a free port, and the socket is closed so that Tomcat can bind it.
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    Embedded tomcat = new Embedded();
    tomcat.setCatalinaHome(dir.getPath());
    Engine engine = tomcat.createEngine();
    engine.setDefaultHost("localhost");
    Host host = tomcat.createHost("localhost", dir.getPath());
    // An empty context path serves the webapp at the root.
    Context context = tomcat.createContext("", new File("src/main/webapp").getAbsolutePath());
    // Classes on the test classpath become visible to the webapp.
    context.setParentClassLoader(InfoWebServer.class.getClassLoader());
    // The default web.xml comes from the test resources.
    for (LifecycleListener l : ((org.apache.catalina.core.StandardContext) context).findLifecycleListeners())
      if (l instanceof ContextConfig)
        ((ContextConfig) l).setDefaultWebXml(new File("src/test/resources/tomcat-defaults.xml").getAbsolutePath());
    ((org.apache.catalina.core.StandardContext) context).setWorkDir(new File(dir, "work").getPath());
    host.addChild(context);
    engine.addChild(host);
    tomcat.addEngine(engine);
    Connector connector = tomcat.createConnector("127.0.0.1", port, false);
    // UTF-8 URI decoding lets a query such as Caf%C3%A9 reach the pages as Café.
    connector.setURIEncoding("UTF-8");
    tomcat.addConnector(connector);
    tomcat.start();
    base = "http://127.0.0.1:" + port;
    return base;
  }

  /** The DataHub of the tests, as InfoWeb reaches it. */
  public static HPM_DBManager.DBManager hub() throws Exception {
    base();
    return ORBUtil.getInstance();
  }

  /** A user made through the DataHub, as User Settings makes one; roles as "<infoId>_<R|A|U|D>@...". */
  public static String addUser(String loginId, int type, String passwd, String roles) throws Exception {
    HPM_DBManager.DBManager hub = hub();
    HPM_DBManager.HP_UserInfo u = new HPM_DBManager.HP_UserInfo("", 2, (byte) type, loginId, passwd, loginId, "",
        "Tester", "", loginId + "@localhost", "", "", "1", "ADMINPASSCHANGE");
    org.omg.CORBA.StringHolder id = new org.omg.CORBA.StringHolder();
    // Registering fills id; the user is then updated with that ID and given its roles.
    hub.UserRegister(u, id);
    u.ID = id.value;
    hub.UserUpdate(u);
    hub.RoleUpdate(id.value, roles);
    return id.value;
  }
}

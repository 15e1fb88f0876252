-- Stand-in for InfoDataHub: the schema of its embedded H2 database.
CREATE TABLE IF NOT EXISTS users (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, status INT, type TINYINT, loginid VARCHAR(100) UNIQUE,
  passwd VARCHAR(200), firstname VARCHAR(200), middlename VARCHAR(200), lastname VARCHAR(200),
  phone VARCHAR(100), email VARCHAR(400), secquestion VARCHAR(400), secanswer VARCHAR(400),
  operator VARCHAR(100), updated VARCHAR(20));
CREATE TABLE IF NOT EXISTS roles (userid VARCHAR(100), infoid VARCHAR(100), role VARCHAR(1));
CREATE TABLE IF NOT EXISTS contacts (userid VARCHAR(100), contact VARCHAR(400), emails VARCHAR(4000));
CREATE TABLE IF NOT EXISTS infodesc (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, status INT, name VARCHAR(100) UNIQUE, title VARCHAR(400),
  emailto VARCHAR(4000), tabtype VARCHAR(10), configs VARCHAR(4000), operator VARCHAR(100), updated VARCHAR(20));
-- one row per column of a table's head: its label and whether it is enabled
CREATE TABLE IF NOT EXISTS infohead (infoid VARCHAR(100), col VARCHAR(20), en VARCHAR(1), head VARCHAR(400));
CREATE TABLE IF NOT EXISTS infostat (
  id BIGINT AUTO_INCREMENT PRIMARY KEY, infoname VARCHAR(100), name VARCHAR(200), color VARCHAR(20),
  operator VARCHAR(100), updated VARCHAR(20));
CREATE TABLE IF NOT EXISTS params (paramtype VARCHAR(100), pvalue VARCHAR(400), display VARCHAR(4000), disporder VARCHAR(20));
-- items: the current row; item_hist: one row per register and update, the last the latest
CREATE TABLE IF NOT EXISTS item (
  no BIGINT AUTO_INCREMENT PRIMARY KEY, infoname VARCHAR(100), id VARCHAR(40), status VARCHAR(40),
  name VARCHAR(4000), contents CLOB, file1 VARCHAR(1000), file2 VARCHAR(1000), param1 VARCHAR(4000),
  param2 VARCHAR(4000), operator VARCHAR(100), updated VARCHAR(20), emailto VARCHAR(4000),
  var0 VARCHAR(4000), var1 VARCHAR(4000), var2 VARCHAR(4000), var3 VARCHAR(4000), var4 VARCHAR(4000),
  var5 VARCHAR(4000), var6 VARCHAR(4000), var7 VARCHAR(4000), var8 VARCHAR(4000), var9 VARCHAR(4000),
  text0 CLOB, text1 CLOB, integer0 VARCHAR(40), integer1 VARCHAR(40), integer2 VARCHAR(40),
  integer3 VARCHAR(40), integer4 VARCHAR(40), float0 VARCHAR(40), float1 VARCHAR(40));
CREATE TABLE IF NOT EXISTS item_hist AS SELECT * FROM item WHERE 1 = 0;
ALTER TABLE item_hist ADD COLUMN IF NOT EXISTS hno BIGINT AUTO_INCREMENT;

-- Stand-in for InfoDataHub: the seed of its database (loaded once, into an empty database).
INSERT INTO users (id, status, type, loginid, passwd, firstname, middlename, lastname, phone, email, secquestion, secanswer, operator, updated)
  VALUES (1, 2, 1, 'admin', 'admin', 'System', '', 'Administrator', '', 'admin@localhost', 'What is your favorite toy?', 'exampleco', '1', '20260801000000');
ALTER TABLE users ALTER COLUMN id RESTART WITH 2;

INSERT INTO infodesc (id, status, name, title, emailto, tabtype, configs, operator, updated) VALUES
  (101, 2, 'customer', 'Customers', '', 'B', '', '1', '20260801000000'),
  (102, 2, 'address', 'Addresses', '', 'B', '', '1', '20260801000000'),
  (103, 2, 'invitems', 'Inventory Items', '', 'B', '', '1', '20260801000000'),
  (104, 2, 'invtrans', 'Inventory Transactions', '', 'B', '', '1', '20260801000000'),
  (105, 2, 'invtransitems', 'Inventory Transaction Lines', '', 'B', '', '1', '20260801000000'),
  (106, 2, 'invoice', 'Invoices', '', 'B', '', '1', '20260801000000'),
  (107, 2, 'invoiceitems', 'Invoice Lines', '', 'B', '', '1', '20260801000000');
ALTER TABLE infodesc ALTER COLUMN id RESTART WITH 108;

INSERT INTO roles (userid, infoid, role) SELECT '1', CAST(d.id AS VARCHAR), r.x
  FROM infodesc d, (VALUES ('R'), ('A'), ('U'), ('D')) r(x);

-- the enabled columns of each head and their labels; a column without a row is disabled
INSERT INTO infohead (infoid, col, en, head) VALUES
  ('101','ID','1','CUST ID'), ('101','STATUS','1','STATUS'), ('101','NAME','1','CUSTOMER NAME'),
  ('101','CONTENTS','1','NOTES'), ('101','FILE1','1','FILE 1'), ('101','FILE2','1','FILE 2'),
  ('101','PARAM1','1','TYPE'), ('101','OPERATOR','1','OPERATOR'), ('101','UPDATED','1','UPDATED'),
  ('101','VAR0','1','SHIP ADDR'), ('101','VAR1','1','BILL ADDR'), ('101','VAR2','1','TAX EXEMPT'),
  ('101','VAR3','1','PRICE LEVEL'), ('101','VAR4','1','CREDIT LIMIT'), ('101','VAR5','1','TAX RATE'),
  ('101','VAR6','1','ON HOLD'),
  ('102','ID','1','ADDR ID'), ('102','STATUS','1','STATUS'), ('102','NAME','1','ADDRESS'),
  ('102','CONTENTS','1','NOTES'), ('102','PARAM1','1','CUSTOMER'), ('102','PARAM2','1','TYPE'),
  ('102','OPERATOR','1','OPERATOR'), ('102','UPDATED','1','UPDATED'),
  ('102','VAR0','1','COMPANY'), ('102','VAR1','1','ATTENTION'), ('102','VAR2','1','ZIP'),
  ('102','VAR3','1','COUNTRY'), ('102','VAR4','1','PHONE'),
  ('102','VAR8','1','STREET'), ('102','VAR9','1','CITY'), ('102','TEXT0','1','STATE'),
  ('103','ID','1','ITEM ID'), ('103','STATUS','1','STATUS'), ('103','NAME','1','DESCRIPTION'),
  ('103','CONTENTS','1','NOTES'), ('103','FILE1','1','PICTURE'), ('103','PARAM1','1','MFG'),
  ('103','PARAM2','1','ITEM CODE'), ('103','OPERATOR','1','OPERATOR'), ('103','UPDATED','1','UPDATED'),
  ('103','VAR0','1','UNIT'), ('103','VAR2','1','TAXABLE'), ('103','INTEGER0','1','TOTAL COUNT'),
  ('103','FLOAT0','1','UNIT PRICE'),
  ('104','ID','1','TRANS ID'), ('104','STATUS','1','STATUS'), ('104','NAME','1','TRANSACTION'),
  ('104','CONTENTS','1','NOTES'), ('104','PARAM1','1','TRANS TYPE'), ('104','OPERATOR','1','OPERATOR'),
  ('104','UPDATED','1','UPDATED'), ('104','VAR0','1','CUSTOMER'), ('104','VAR8','1','TEMP ID'),
  ('104','VAR9','1','CURRENCY'), ('104','FLOAT0','1','TOTAL AMOUNT'),
  ('105','ID','1','LINE ID'), ('105','STATUS','1','STATUS'), ('105','NAME','1','TEMP ID'),
  ('105','PARAM1','1','ITEM CODE'), ('105','PARAM2','1','COUNT'), ('105','OPERATOR','1','OPERATOR'),
  ('105','UPDATED','1','UPDATED'),
  ('106','ID','1','INVOICE ID'), ('106','STATUS','1','STATUS'), ('106','NAME','1','INVOICE'),
  ('106','CONTENTS','1','NOTES'), ('106','PARAM1','1','CUSTOMER'), ('106','PARAM2','1','SHIP TO'),
  ('106','OPERATOR','1','OPERATOR'), ('106','UPDATED','1','UPDATED'),
  ('106','VAR0','1','SHIP ADDR'), ('106','VAR2','1','TERMS'), ('106','VAR3','1','DATE'),
  ('106','VAR5','1','DISCOUNT'), ('106','VAR6','1','TAX RATE'), ('106','VAR7','1','SUBTOTAL'),
  ('106','VAR8','1','TAXABLE SUBTOTAL'), ('106','VAR9','1','TAX'), ('106','TEXT0','1','TOTAL'),
  ('106','TEXT1','1','TEMP ID'), ('106','INTEGER0','1','CUST RATE'),
  ('107','ID','1','LINE ID'), ('107','STATUS','1','STATUS'), ('107','NAME','1','TEMP ID'),
  ('107','PARAM1','1','ITEM CODE'), ('107','PARAM2','1','DESCRIPTION'), ('107','OPERATOR','1','OPERATOR'),
  ('107','UPDATED','1','UPDATED'), ('107','VAR0','1','PRICE'), ('107','VAR1','1','CUST RATE'),
  ('107','VAR2','1','DISCOUNT'), ('107','VAR3','1','UNIT AMOUNT'), ('107','VAR4','1','COUNT'),
  ('107','VAR5','1','AMOUNT'), ('107','VAR6','1','TAXABLE'), ('107','VAR7','1','TAX RATE'),
  ('107','VAR8','1','TAX'), ('107','VAR9','1','UNIT');

-- common item statuses (info name '_'); 4 is committed
INSERT INTO infostat (id, infoname, name, color, operator, updated) VALUES
  (1, '_', 'NEW', 'F0F8FF', '1', '20260801000000'),
  (2, '_', 'OPEN', 'FFFFE0', '1', '20260801000000'),
  (3, '_', 'SAVED', 'E0FFFF', '1', '20260801000000'),
  (4, '_', 'COMMITTED', 'D3D3D3', '1', '20260801000000'),
  (5, '_', 'CLOSED', 'FFE4E1', '1', '20260801000000');
ALTER TABLE infostat ALTER COLUMN id RESTART WITH 6;

-- the settings forms of EditConfig.jsp: VALUE 'Section|NAME', DISPLAY 'kind|maxlen|size|align|title[|default]'
INSERT INTO params (paramtype, pvalue, display, disporder) VALUES
  ('opts_InfoWeb', 'CONFIGFILE', 'InfoWeb.conf', '00'),
  ('opts_InfoWeb', 'InfoDataHub|IORFILE', 'text|400|60|left|InfoDataHub IOR file|target/datahub/datahub.ior', '01'),
  ('opts_InfoWeb', 'Files|TEMPDIR', 'text|400|60|left|Folder of the PDF reports|target/infoweb/tmp', '02'),
  ('opts_InfoWeb', 'Files|UPLOADDIR', 'text|400|60|left|Folder of the attachments|target/infoweb/upload', '03'),
  ('opts_InfoWeb', 'Items|ADD_PREV_CONTENT', 'pick|Yes_-_Yes::No_-_No|80|left|Add the previous content|Yes', '04'),
  ('opts_InfoDataHub', 'CONFIGFILE', 'InfoDataHub.conf', '00'),
  ('opts_InfoDataHub', 'Database|DBURL', 'text|400|60|left|Database URL|', '01'),
  ('opts_InfoDataHub', 'Database|DBUSER', 'text|100|30|left|Database user|', '02'),
  ('opts_InfoDataHub', 'Database|DBPASSWD', 'pass|100|30|left|Database password|', '03'),
  ('opts_InfoDataHub', 'ORB|IORFILE', 'text|400|60|left|IOR file|', '04'),
  ('opts_InfoAgent', 'CONFIGFILE', 'InfoAgent.conf', '00'),
  ('opts_InfoAgent', 'Mail|SMTPHOST', 'text|200|40|left|SMTP host|localhost', '01'),
  ('opts_InfoAgent', 'Mail|SMTPPORT', 'text|10|10|right|SMTP port|25', '02'),
  ('opts_InfoAgent', 'Mail|MAILFROM', 'text|200|40|left|Sender address|', '03'),
  ('opts_InfoAgent', 'Mail|SIGNATURE', 'area|1000|60|left|Signature|', '04');

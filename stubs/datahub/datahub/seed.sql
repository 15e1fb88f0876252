-- Stand-in for InfoDataHub: the seed of its database (loaded once, into an empty database).
INSERT INTO users (id, status, type, loginid, passwd, firstname, middlename, lastname, phone, email, secquestion, secanswer, operator, updated)
  VALUES (1, 2, 1, 'admin', 'admin', 'System', '', 'Administrator', '', 'admin@localhost', 'What is your favorite toy?', 'exampleco', '1', '20260801000000');
ALTER TABLE users ALTER COLUMN id RESTART WITH 2;

INSERT INTO infodesc (id, status, name, title, emailto, tabtype, configs, operator, updated) VALUES
  (1, 2, 'customer', 'Customers', '', 'B', '', '1', '20260801000000'),
  (2, 2, 'address', 'Addresses', '', 'B', '', '1', '20260801000000'),
  (3, 2, 'invitems', 'Inventory Items', '', 'B', '', '1', '20260801000000'),
  (4, 2, 'invtrans', 'Inventory Transactions', '', 'B', '', '1', '20260801000000'),
  (5, 2, 'invtransitems', 'Inventory Transaction Lines', '', 'B', '', '1', '20260801000000'),
  (6, 2, 'invoice', 'Invoices', '', 'B', '', '1', '20260801000000'),
  (7, 2, 'invoiceitems', 'Invoice Lines', '', 'B', '', '1', '20260801000000');
ALTER TABLE infodesc ALTER COLUMN id RESTART WITH 8;

INSERT INTO roles (userid, infoid, role) SELECT '1', CAST(d.id AS VARCHAR), r.x
  FROM infodesc d, (VALUES ('R'), ('A'), ('U'), ('D')) r(x);

-- the enabled columns of each head and their labels; a column without a row is disabled
INSERT INTO infohead (infoid, col, en, head) VALUES
  ('1','ID','1','CUST ID'), ('1','STATUS','1','STATUS'), ('1','NAME','1','CUSTOMER NAME'),
  ('1','CONTENTS','1','NOTES'), ('1','FILE1','1','FILE 1'), ('1','FILE2','1','FILE 2'),
  ('1','PARAM1','1','TYPE'), ('1','OPERATOR','1','OPERATOR'), ('1','UPDATED','1','UPDATED'),
  ('1','VAR0','1','SHIP ADDR'), ('1','VAR1','1','BILL ADDR'), ('1','VAR2','1','TAX EXEMPT'),
  ('1','VAR3','1','PRICE LEVEL'), ('1','VAR4','1','CREDIT LIMIT'), ('1','VAR5','1','TAX RATE'),
  ('1','VAR6','1','ON HOLD'),
  ('2','ID','1','ADDR ID'), ('2','STATUS','1','STATUS'), ('2','NAME','1','ADDRESS'),
  ('2','CONTENTS','1','NOTES'), ('2','PARAM1','1','CUSTOMER'), ('2','PARAM2','1','TYPE'),
  ('2','OPERATOR','1','OPERATOR'), ('2','UPDATED','1','UPDATED'),
  ('2','VAR0','1','COMPANY'), ('2','VAR1','1','ATTENTION'), ('2','VAR2','1','ZIP'),
  ('2','VAR3','1','COUNTRY'), ('2','VAR4','1','PHONE'),
  ('2','VAR8','1','STREET'), ('2','VAR9','1','CITY'), ('2','TEXT0','1','STATE'),
  ('3','ID','1','ITEM ID'), ('3','STATUS','1','STATUS'), ('3','NAME','1','DESCRIPTION'),
  ('3','CONTENTS','1','NOTES'), ('3','FILE1','1','PICTURE'), ('3','PARAM1','1','MFG'),
  ('3','PARAM2','1','ITEM CODE'), ('3','OPERATOR','1','OPERATOR'), ('3','UPDATED','1','UPDATED'),
  ('3','VAR0','1','UNIT'), ('3','VAR2','1','TAXABLE'), ('3','INTEGER0','1','TOTAL COUNT'),
  ('3','FLOAT0','1','UNIT PRICE'),
  ('4','ID','1','TRANS ID'), ('4','STATUS','1','STATUS'), ('4','NAME','1','TRANSACTION'),
  ('4','CONTENTS','1','NOTES'), ('4','PARAM1','1','TRANS TYPE'), ('4','OPERATOR','1','OPERATOR'),
  ('4','UPDATED','1','UPDATED'), ('4','VAR0','1','CUSTOMER'), ('4','VAR8','1','TEMP ID'),
  ('4','VAR9','1','CURRENCY'), ('4','FLOAT0','1','TOTAL AMOUNT'),
  ('5','ID','1','LINE ID'), ('5','STATUS','1','STATUS'), ('5','NAME','1','TEMP ID'),
  ('5','PARAM1','1','ITEM CODE'), ('5','PARAM2','1','COUNT'), ('5','OPERATOR','1','OPERATOR'),
  ('5','UPDATED','1','UPDATED'),
  ('6','ID','1','INVOICE ID'), ('6','STATUS','1','STATUS'), ('6','NAME','1','INVOICE'),
  ('6','CONTENTS','1','NOTES'), ('6','PARAM1','1','CUSTOMER'), ('6','PARAM2','1','SHIP TO'),
  ('6','OPERATOR','1','OPERATOR'), ('6','UPDATED','1','UPDATED'),
  ('6','VAR0','1','SHIP ADDR'), ('6','VAR2','1','TERMS'), ('6','VAR3','1','DATE'),
  ('6','VAR5','1','DISCOUNT'), ('6','VAR6','1','TAX RATE'), ('6','VAR7','1','SUBTOTAL'),
  ('6','VAR8','1','TAXABLE SUBTOTAL'), ('6','VAR9','1','TAX'), ('6','TEXT0','1','TOTAL'),
  ('6','TEXT1','1','TEMP ID'), ('6','INTEGER0','1','CUST RATE'),
  ('7','ID','1','LINE ID'), ('7','STATUS','1','STATUS'), ('7','NAME','1','TEMP ID'),
  ('7','PARAM1','1','ITEM CODE'), ('7','PARAM2','1','DESCRIPTION'), ('7','OPERATOR','1','OPERATOR'),
  ('7','UPDATED','1','UPDATED'), ('7','VAR0','1','PRICE'), ('7','VAR1','1','CUST RATE'),
  ('7','VAR2','1','DISCOUNT'), ('7','VAR3','1','UNIT AMOUNT'), ('7','VAR4','1','COUNT'),
  ('7','VAR5','1','AMOUNT'), ('7','VAR6','1','TAXABLE'), ('7','VAR7','1','TAX RATE'),
  ('7','VAR8','1','TAX'), ('7','VAR9','1','UNIT');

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

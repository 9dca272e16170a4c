-- Schema of the app's back-office database, for the stand-in of the remote database connector.
-- One financial year's database name (e.g. BOSA000041) is a value in DbName columns.

DROP TABLE IF EXISTS staff;
CREATE TABLE staff (
  PayrollNo VARCHAR(30) PRIMARY KEY,
  UserName VARCHAR(50) NOT NULL,
  Password CHAR(64) NOT NULL,            -- SHA2(password, 256)
  Address VARCHAR(30) NOT NULL DEFAULT '', -- phone number
  OtherNames VARCHAR(100) NOT NULL DEFAULT '',
  Surname VARCHAR(100) NOT NULL DEFAULT ''
);

DROP TABLE IF EXISTS user_privileges;
CREATE TABLE user_privileges (
  UserName VARCHAR(50) NOT NULL,
  Privilege VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS staff_otp;
CREATE TABLE staff_otp (
  UserName VARCHAR(50) PRIMARY KEY,
  randomString VARCHAR(20) NOT NULL
);

DROP TABLE IF EXISTS tAPISMSTOSEND;
CREATE TABLE tAPISMSTOSEND (
  Id INT AUTO_INCREMENT PRIMARY KEY,
  SmsUserName VARCHAR(50),
  SmsPassword VARCHAR(50),
  SenderId VARCHAR(50),
  Message VARCHAR(500),
  PhoneNumber VARCHAR(30),
  CreatedAt TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

DROP TABLE IF EXISTS petty_payments;
CREATE TABLE petty_payments (
  DocNum VARCHAR(30) PRIMARY KEY,
  DbName VARCHAR(20) NOT NULL,
  DocDate DATE NOT NULL,
  PayeeNames VARCHAR(100) NOT NULL DEFAULT '',
  PayeeVerificationNo VARCHAR(30) NOT NULL DEFAULT '', -- payee phone
  CapturedBy VARCHAR(50) NOT NULL DEFAULT '',
  AuthorizingUserName VARCHAR(50) NOT NULL DEFAULT '',
  DrAccSysCode VARCHAR(30) NOT NULL,
  CrAccSysCode VARCHAR(30) NOT NULL,
  Posted CHAR(1) NOT NULL DEFAULT 'N',
  PostedBy VARCHAR(50),
  Approved CHAR(1) NOT NULL DEFAULT 'N',
  Status CHAR(1) NOT NULL DEFAULT 'P',   -- 'R' = rejected
  RejectedBy VARCHAR(100)
);

DROP TABLE IF EXISTS petty_payitems;
CREATE TABLE petty_payitems (
  Id INT AUTO_INCREMENT PRIMARY KEY,
  DocNum VARCHAR(30) NOT NULL,
  Amount DECIMAL(18,2) NOT NULL,
  PayDescription VARCHAR(200) NOT NULL DEFAULT ''
);

DROP TABLE IF EXISTS petty_tokens;
CREATE TABLE petty_tokens (
  DocNum VARCHAR(30) NOT NULL,
  Token VARCHAR(20) NOT NULL,
  Status VARCHAR(20) NOT NULL DEFAULT 'Active' -- 'Expired' once used
);

DROP TABLE IF EXISTS transactions;
CREATE TABLE transactions (
  Id INT AUTO_INCREMENT PRIMARY KEY,
  DbName VARCHAR(20), Period VARCHAR(10), SysCode VARCHAR(30), ModuleCode VARCHAR(10),
  UserCode VARCHAR(30), AccountName VARCHAR(100), TransActivity VARCHAR(50), PeriodCode VARCHAR(10),
  EmployerCode VARCHAR(30), PayrollNo VARCHAR(30), DocumentNo VARCHAR(50), ChequeNo VARCHAR(50),
  ReferenceNo VARCHAR(50), DocumentDate VARCHAR(20), ChequeDate VARCHAR(20),
  Debit DECIMAL(18,2), Credit DECIMAL(18,2), Description VARCHAR(300),
  ForeignClassCode VARCHAR(30), ForeignClassName VARCHAR(100), CapturedBy VARCHAR(50),
  TransDate VARCHAR(20), TransTime VARCHAR(20), AuthClerk VARCHAR(100), TransMode VARCHAR(20)
);

DROP TABLE IF EXISTS chart_accounts;
CREATE TABLE chart_accounts (
  sysCode VARCHAR(30) PRIMARY KEY,       -- e.g. '1-102-0001'
  UserCode VARCHAR(30) NOT NULL DEFAULT '',
  AccountName VARCHAR(100) NOT NULL DEFAULT '',
  SubOf VARCHAR(30) NOT NULL DEFAULT '',  -- parent: text before the last '-'
  Busy VARCHAR(3) NOT NULL DEFAULT 'NO'
);

DROP TABLE IF EXISTS account_balances;
CREATE TABLE account_balances (
  DbName VARCHAR(20) NOT NULL,
  sysCode VARCHAR(30) NOT NULL,
  MonthName VARCHAR(10) NOT NULL,        -- 'January'..'December'
  Balance DECIMAL(18,2) NOT NULL DEFAULT 0,
  PRIMARY KEY (DbName, sysCode, MonthName)
);

DROP TABLE IF EXISTS interface_accounts;
CREATE TABLE interface_accounts (
  InterfaceName VARCHAR(100) PRIMARY KEY, -- e.g. 'MPESA-B2C-CHARGES'
  SysCode VARCHAR(30) NOT NULL,
  ModuleCode VARCHAR(10) NOT NULL DEFAULT 'BOSA'
);

DROP TABLE IF EXISTS financial_years;
CREATE TABLE financial_years (
  DbName VARCHAR(20) PRIMARY KEY,        -- 'BOSA' + digits
  UserDefinedYearName VARCHAR(50) NOT NULL,
  ModuleCode VARCHAR(10) NOT NULL DEFAULT 'BOSA',
  IsDefault VARCHAR(3) NOT NULL DEFAULT 'NO', -- 'YES' for the current database
  YearStatus VARCHAR(20),                -- 'CLOSED' when closed
  CalendarYear INT NOT NULL,
  CurrentFinancialMonth CHAR(2) NOT NULL, -- '01'..'12'
  HasTransactions VARCHAR(3) NOT NULL DEFAULT 'NO'
);

DROP TABLE IF EXISTS month_status;
CREATE TABLE month_status (
  DbName VARCHAR(20) NOT NULL,
  MonthCode CHAR(2) NOT NULL,
  MonthName VARCHAR(10) NOT NULL,
  Status VARCHAR(20),                    -- 'NOT OPENED' locks the month
  PRIMARY KEY (DbName, MonthCode)
);

DROP TABLE IF EXISTS company_params;
CREATE TABLE company_params (
  CompanyName VARCHAR(100), Address1 VARCHAR(100), Town VARCHAR(50), Country VARCHAR(50)
);

DROP TABLE IF EXISTS excise_duty_gl;
CREATE TABLE excise_duty_gl (
  GL VARCHAR(30) NOT NULL
);

DROP TABLE IF EXISTS account_heads;
CREATE TABLE account_heads (
  code VARCHAR(1) PRIMARY KEY,           -- '1' liabilities, '2' assets, '3' expenses, '4' income
  BOSA VARCHAR(30) NOT NULL              -- head sysCode
);

DROP TABLE IF EXISTS mpesa_bulk_payments;
CREATE TABLE mpesa_bulk_payments (
  Id INT AUTO_INCREMENT PRIMARY KEY,
  DocNum VARCHAR(30), PaymentType VARCHAR(20), PhoneNumber VARCHAR(30), PayeeName VARCHAR(100),
  Amount DECIMAL(18,2), Reference VARCHAR(30), Remarks VARCHAR(300), PostedBy VARCHAR(100)
);

DROP TABLE IF EXISTS member_statement;
CREATE TABLE member_statement (
  Id INT AUTO_INCREMENT PRIMARY KEY,
  DbName VARCHAR(20), Period VARCHAR(10), EmployerNo VARCHAR(30), PayrollNo VARCHAR(30),
  SchemeCode VARCHAR(30), ReferenceCode VARCHAR(50), DocumentNumber VARCHAR(50), DocumentDate VARCHAR(20),
  ActivityRef VARCHAR(50), ReferenceName VARCHAR(100), PeriodCode VARCHAR(10), TransDate VARCHAR(20),
  ShareDr DECIMAL(18,2), ShareCr DECIMAL(18,2), LoanDr DECIMAL(18,2), LoanCr DECIMAL(18,2),
  InterestDr DECIMAL(18,2), InterestCr DECIMAL(18,2)
);

DROP TABLE IF EXISTS saving_schemes;
CREATE TABLE saving_schemes (
  SchemeCode VARCHAR(30) PRIMARY KEY,
  SchemeName VARCHAR(100) NOT NULL DEFAULT '',
  HasTransactions VARCHAR(3) NOT NULL DEFAULT 'NO'
);

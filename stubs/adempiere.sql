-- Stand-in for ADempiere's database, with the project's ps_mapeo.sql
CREATE TABLE IF NOT EXISTS C_Country (C_Country_ID INT PRIMARY KEY, CountryCode CHAR(2));
MERGE INTO C_Country VALUES (100, 'US'), (119, 'AR'), (139, 'CL');
CREATE TABLE IF NOT EXISTS C_BPartner (C_BPartner_ID INT AUTO_INCREMENT PRIMARY KEY, AD_Client_ID INT, Value VARCHAR NOT NULL,
	Name VARCHAR NOT NULL, Name2 VARCHAR, TaxID VARCHAR, C_Greeting_ID INT, C_BP_Group_ID INT, IsCustomer BOOLEAN,
	M_PriceList_ID INT, LCO_ISIC_ID INT, LCO_TaxPayerType_ID INT, LCO_TaxIdType_ID INT);
CREATE TABLE IF NOT EXISTS C_Location (C_Location_ID INT AUTO_INCREMENT PRIMARY KEY, AD_Client_ID INT, Address1 VARCHAR,
	Postal VARCHAR, City VARCHAR, C_Country_ID INT NOT NULL REFERENCES C_Country);
CREATE TABLE IF NOT EXISTS C_BPartner_Location (C_BPartner_Location_ID INT AUTO_INCREMENT PRIMARY KEY, AD_Client_ID INT,
	Name VARCHAR NOT NULL, Phone VARCHAR, C_BPartner_ID INT NOT NULL REFERENCES C_BPartner,
	C_Location_ID INT NOT NULL REFERENCES C_Location, LAR_FormaMapa_ID INT, C_SalesRegion_ID INT);
RUNSCRIPT FROM 'classpath:ps_mapeo.sql';

-- Ids de PrestaShop y de ADempiere, por tabla
CREATE TABLE IF NOT EXISTS PS_Mapeo (PS_ID INT NOT NULL, AD_ID INT NOT NULL, Tabla VARCHAR(60) NOT NULL);

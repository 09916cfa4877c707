-- Reference data of the data modelling part: the databases (MySQL 425, whose DDL template ships
-- with the console, and the Java types 901), the middle data types and their type in each.
-- The console loads every classpath file db/*-data.sql at start, after the tables.

INSERT IGNORE INTO pub_dbms_info (dbms_id, dbms_code, dbms_name, dbms_flag, dbms_desc) VALUES
(425, 'mysql', 'MySQL', 'Y', 'MySQL / MariaDB'),
(901, 'java', 'Java', 'Y', 'Java 数据类型');

INSERT IGNORE INTO pub_datatype (datatype_id, datatype_name) VALUES
(1, '可变长字符串'),
(2, '定长字符串'),
(3, '整数'),
(4, '长整数'),
(5, '高精度浮点数'),
(6, '日期'),
(7, '日期时间'),
(8, '大文本');

INSERT IGNORE INTO pub_dbms_datatype (dbms_id, datatype_id, dbms_datatype_code, is_need_length, reserve_flag) VALUES
(425, 1, 'varchar', 'Y', 'N'),
(425, 2, 'char', 'Y', 'N'),
(425, 3, 'int', 'N', 'N'),
(425, 4, 'bigint', 'N', 'N'),
(425, 5, 'decimal', 'Y', 'N'),
(425, 6, 'date', 'N', 'N'),
(425, 7, 'datetime', 'N', 'N'),
(425, 8, 'text', 'N', 'N'),
(901, 1, 'String', 'N', 'N'),
(901, 2, 'String', 'N', 'N'),
(901, 3, 'Integer', 'N', 'N'),
(901, 4, 'Long', 'N', 'N'),
(901, 5, 'BigDecimal', 'N', 'N'),
(901, 6, 'Date', 'N', 'N'),
(901, 7, 'Date', 'N', 'N'),
(901, 8, 'String', 'N', 'N');

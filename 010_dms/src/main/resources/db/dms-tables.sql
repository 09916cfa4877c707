-- Tables of the data modelling part (dms): dictionary, reference data, projects and table models.
-- The console loads every classpath file db/*-tables.sql at start.

-- 数据主题表
CREATE TABLE IF NOT EXISTS dict_subject_info (
    subject_id VARCHAR(64) NOT NULL,
    subject_name VARCHAR(200),
    create_user VARCHAR(200),
    create_time VARCHAR(32),
    PRIMARY KEY (subject_id)
) DEFAULT CHARSET = utf8mb4;

-- 数据域(数据项)表
CREATE TABLE IF NOT EXISTS dict_item_info (
    item_id VARCHAR(64) NOT NULL,
    item_code VARCHAR(100),
    item_name VARCHAR(200),
    item_data_type INT,
    item_data_length INT,
    item_data_precision INT,
    item_remarks VARCHAR(500),
    dict_id VARCHAR(64),
    create_user VARCHAR(200),
    create_time VARCHAR(32),
    PRIMARY KEY (item_id)
) DEFAULT CHARSET = utf8mb4;

-- 公共代码(数据选项)表
CREATE TABLE IF NOT EXISTS dict_option_info (
    dict_id VARCHAR(64) NOT NULL,
    dict_code VARCHAR(100),
    dict_name VARCHAR(200),
    subject_id VARCHAR(64),
    dict_src VARCHAR(500),
    dict_type VARCHAR(20),
    dict_is_std VARCHAR(20),
    create_user VARCHAR(200),
    create_time VARCHAR(32),
    PRIMARY KEY (dict_id)
) DEFAULT CHARSET = utf8mb4;

-- 公共代码的代码值表
CREATE TABLE IF NOT EXISTS dict_option_enum (
    option_id VARCHAR(64) NOT NULL,
    dict_id VARCHAR(64),
    option_code VARCHAR(100),
    option_name VARCHAR(200),
    option_enum VARCHAR(500),
    option_remarks VARCHAR(500),
    last_modify_user VARCHAR(200),
    last_modify_time VARCHAR(32),
    PRIMARY KEY (option_id)
) DEFAULT CHARSET = utf8mb4;

-- 数据词根表
CREATE TABLE IF NOT EXISTS dict_word_info (
    word_id VARCHAR(64) NOT NULL,
    word_cn_desc VARCHAR(200),
    word_en_desc VARCHAR(200),
    word_short_code VARCHAR(100),
    create_user VARCHAR(200),
    create_time VARCHAR(32),
    last_modify_user VARCHAR(200),
    last_modify_time VARCHAR(32),
    PRIMARY KEY (word_id)
) DEFAULT CHARSET = utf8mb4;

-- 数据类型表
CREATE TABLE IF NOT EXISTS pub_datatype (
    datatype_id INT NOT NULL,
    datatype_name VARCHAR(200),
    PRIMARY KEY (datatype_id)
) DEFAULT CHARSET = utf8mb4;

-- 表模型表
CREATE TABLE IF NOT EXISTS model_table_info (
    object_id VARCHAR(64) NOT NULL,
    object_code VARCHAR(100),
    object_name VARCHAR(200),
    object_desc TEXT,
    object_type INT,
    object_location VARCHAR(1000),
    package_id VARCHAR(64),
    project_id VARCHAR(64),
    subject_id VARCHAR(64),
    create_user VARCHAR(200),
    create_time VARCHAR(32),
    last_modify_user VARCHAR(200),
    last_modify_time VARCHAR(32),
    PRIMARY KEY (object_id)
) DEFAULT CHARSET = utf8mb4;

-- 表模型字段表
CREATE TABLE IF NOT EXISTS model_table_field (
    field_id VARCHAR(64) NOT NULL,
    object_id VARCHAR(64),
    field_code VARCHAR(100),
    field_name VARCHAR(200),
    field_desc VARCHAR(500),
    field_type VARCHAR(100),
    field_length INT,
    field_precision INT,
    field_order INT,
    is_pk VARCHAR(20),
    is_allow_null VARCHAR(20),
    field_option VARCHAR(100),
    dict_id VARCHAR(64),
    item_id VARCHAR(64),
    item_code VARCHAR(100),
    item_name VARCHAR(200),
    middle_data_type INT,
    java_data_type VARCHAR(100),
    data_std_flag VARCHAR(20),
    srv_model_ioflag TEXT,
    create_user VARCHAR(200),
    create_time VARCHAR(32),
    last_modify_user VARCHAR(200),
    last_modify_time VARCHAR(32),
    PRIMARY KEY (field_id)
) DEFAULT CHARSET = utf8mb4;

-- 表模型索引表
CREATE TABLE IF NOT EXISTS model_table_index (
    object_id VARCHAR(64) NOT NULL,
    index_name VARCHAR(200) NOT NULL,
    index_fields VARCHAR(1000),
    index_type_primary VARCHAR(20),
    index_type_unique VARCHAR(20),
    create_user VARCHAR(200),
    create_time VARCHAR(32),
    last_modify_user VARCHAR(200),
    last_modify_time VARCHAR(32),
    PRIMARY KEY (object_id, index_name)
) DEFAULT CHARSET = utf8mb4;

-- 表模型项目表
CREATE TABLE IF NOT EXISTS project_tm_info (
    project_id VARCHAR(64) NOT NULL,
    project_inner_id VARCHAR(64),
    project_code VARCHAR(100),
    project_name VARCHAR(200),
    project_dbms INT,
    tenant_org_code VARCHAR(100),
    create_user VARCHAR(200),
    create_time VARCHAR(32),
    last_modify_user VARCHAR(200),
    last_modify_time VARCHAR(32),
    PRIMARY KEY (project_id)
) DEFAULT CHARSET = utf8mb4;

-- 表模型项目目录表
CREATE TABLE IF NOT EXISTS project_tm_package (
    package_id VARCHAR(64) NOT NULL,
    package_abv_id VARCHAR(64),
    project_id VARCHAR(64),
    package_code VARCHAR(100),
    package_name VARCHAR(200),
    package_desc VARCHAR(500),
    package_type INT,
    package_location VARCHAR(1000),
    order_value INT,
    create_user VARCHAR(200),
    create_time VARCHAR(32),
    last_modify_user VARCHAR(200),
    last_modify_time VARCHAR(32),
    PRIMARY KEY (package_id)
) DEFAULT CHARSET = utf8mb4;

-- 表模型项目日志表
CREATE TABLE IF NOT EXISTS project_tm_log (
    record_keyid VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    oper_userid VARCHAR(64),
    client_ip VARCHAR(100),
    log_record_time VARCHAR(32),
    log_content TEXT,
    PRIMARY KEY (record_keyid)
) DEFAULT CHARSET = utf8mb4;

-- 表模型项目检查结果表
CREATE TABLE IF NOT EXISTS project_tm_check (
    record_keyid VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    object_id VARCHAR(64),
    object_code VARCHAR(100),
    object_name VARCHAR(200),
    check_desc TEXT,
    check_result VARCHAR(20),
    oper_userid VARCHAR(64),
    oper_time VARCHAR(32),
    PRIMARY KEY (record_keyid)
) DEFAULT CHARSET = utf8mb4;

-- 表模型项目共享表
CREATE TABLE IF NOT EXISTS project_share_info (
    share_id VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    share_user_id VARCHAR(64),
    create_user VARCHAR(200),
    create_time VARCHAR(32),
    PRIMARY KEY (share_id)
) DEFAULT CHARSET = utf8mb4;

-- ER图表
CREATE TABLE IF NOT EXISTS diagram_base_info (
    diagram_id VARCHAR(64) NOT NULL,
    diagram_name VARCHAR(200),
    project_id VARCHAR(64),
    create_user VARCHAR(200),
    create_time VARCHAR(32),
    PRIMARY KEY (diagram_id)
) DEFAULT CHARSET = utf8mb4;

-- ER图连线表
CREATE TABLE IF NOT EXISTS diagram_linked_info (
    linked_id VARCHAR(64) NOT NULL,
    diagram_id VARCHAR(64),
    linked_desc VARCHAR(500),
    PRIMARY KEY (linked_id)
) DEFAULT CHARSET = utf8mb4;

-- ER图连线关系表
CREATE TABLE IF NOT EXISTS diagram_linked_relation (
    linked_id VARCHAR(64) NOT NULL,
    diagram_id VARCHAR(64),
    er_relation_type VARCHAR(500),
    PRIMARY KEY (linked_id)
) DEFAULT CHARSET = utf8mb4;

-- ER图节点表
CREATE TABLE IF NOT EXISTS diagram_node_info (
    node_id VARCHAR(64) NOT NULL,
    diagram_id VARCHAR(64),
    PRIMARY KEY (node_id)
) DEFAULT CHARSET = utf8mb4;

-- 数据库信息表
CREATE TABLE IF NOT EXISTS pub_dbms_info (
    dbms_id INT NOT NULL,
    dbms_code VARCHAR(100),
    dbms_name VARCHAR(200),
    dbms_flag VARCHAR(20),
    dbms_desc VARCHAR(500),
    PRIMARY KEY (dbms_id)
) DEFAULT CHARSET = utf8mb4;

-- 数据库数据类型表
CREATE TABLE IF NOT EXISTS pub_dbms_datatype (
    dbms_id INT NOT NULL,
    datatype_id INT NOT NULL,
    dbms_datatype_code VARCHAR(100),
    is_need_length VARCHAR(20),
    reserve_flag VARCHAR(20),
    PRIMARY KEY (dbms_id, datatype_id)
) DEFAULT CHARSET = utf8mb4;

-- 表模型项目共享关系 (随项目一并删除)
CREATE TABLE IF NOT EXISTS project_share (
    record_keyid VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    PRIMARY KEY (record_keyid)
) DEFAULT CHARSET = utf8mb4;

-- 视图模型 (随项目一并删除)
CREATE TABLE IF NOT EXISTS model_view_info (
    record_keyid VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    PRIMARY KEY (record_keyid)
) DEFAULT CHARSET = utf8mb4;

-- 表模型日志 (随项目一并删除)
CREATE TABLE IF NOT EXISTS model_log (
    record_keyid VARCHAR(64) NOT NULL,
    project_id VARCHAR(64),
    PRIMARY KEY (record_keyid)
) DEFAULT CHARSET = utf8mb4;

-- 删除前保留的表模型项目 (项目恢复)
CREATE TABLE IF NOT EXISTS project_tm_info_recover LIKE project_tm_info;

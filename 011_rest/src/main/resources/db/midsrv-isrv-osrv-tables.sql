-- Tables of the data-service definitions (isrv_*) and of the orchestration (osrv_*) of the
-- service models; the console loads them at start.

-- 新增模型赋值（字段取值）
CREATE TABLE IF NOT EXISTS isrv_eval_insert (
    record_keyid VARCHAR(64) NOT NULL,
    srv_model_id VARCHAR(64),
    table_field_id VARCHAR(64),
    table_field_code VARCHAR(100),
    table_field_name VARCHAR(200),
    domain_field_id VARCHAR(64),
    domain_field_code VARCHAR(100),
    domain_field_name VARCHAR(200),
    isrv_eval_way VARCHAR(100),
    eval_content TEXT,
    field_order INT,
    PRIMARY KEY (record_keyid),
    KEY idx_isrv_eval_insert_srv (srv_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 输出映射（表字段到领域字段）
CREATE TABLE IF NOT EXISTS isrv_eval_out (
    record_keyid VARCHAR(64) NOT NULL,
    srv_model_id VARCHAR(64),
    table_field_id VARCHAR(64),
    table_field_code VARCHAR(100),
    table_field_name VARCHAR(200),
    domain_field_id VARCHAR(64),
    domain_field_code VARCHAR(100),
    domain_field_name VARCHAR(200),
    isrv_eval_way VARCHAR(100),
    eval_content TEXT,
    field_order INT,
    PRIMARY KEY (record_keyid),
    KEY idx_isrv_eval_out_srv (srv_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 修改模型赋值（字段取值）
CREATE TABLE IF NOT EXISTS isrv_eval_update (
    record_keyid VARCHAR(64) NOT NULL,
    srv_model_id VARCHAR(64),
    table_field_id VARCHAR(64),
    table_field_code VARCHAR(100),
    table_field_name VARCHAR(200),
    domain_field_id VARCHAR(64),
    domain_field_code VARCHAR(100),
    domain_field_name VARCHAR(200),
    isrv_eval_way VARCHAR(100),
    eval_content TEXT,
    field_order INT,
    io_type VARCHAR(100),
    io_flag VARCHAR(100),
    PRIMARY KEY (record_keyid),
    KEY idx_isrv_eval_update_srv (srv_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 接口SQL操作条件
CREATE TABLE IF NOT EXISTS isrv_sql_cond (
    cond_id VARCHAR(64) NOT NULL,
    srv_model_id VARCHAR(64),
    table_field_id VARCHAR(64),
    table_field_code VARCHAR(100),
    table_field_name VARCHAR(200),
    domain_field_id VARCHAR(64),
    domain_field_code VARCHAR(100),
    domain_field_name VARCHAR(200),
    cond_operator VARCHAR(100),
    isrv_eval_way VARCHAR(100),
    eval_content TEXT,
    io_type VARCHAR(100),
    io_flag VARCHAR(100),
    PRIMARY KEY (cond_id),
    KEY idx_isrv_sql_cond_srv (srv_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 接口数据操作定义（主键 sqlId + srvModelId）
CREATE TABLE IF NOT EXISTS isrv_sql_info (
    sql_id VARCHAR(64) NOT NULL,
    srv_model_id VARCHAR(64) NOT NULL,
    table_model_id VARCHAR(64),
    sql_type VARCHAR(100),
    sql_content TEXT,
    PRIMARY KEY (sql_id, srv_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 接口参数报文分区（sectionAbvId 为上级分区）
CREATE TABLE IF NOT EXISTS osrv_arrange_section (
    section_id VARCHAR(64) NOT NULL,
    section_abv_id VARCHAR(64),
    srv_model_id VARCHAR(64),
    app_id VARCHAR(64),
    section_code VARCHAR(100),
    section_name VARCHAR(200),
    section_type VARCHAR(100),
    section_order INT,
    PRIMARY KEY (section_id),
    KEY idx_osrv_arrange_section_srv (srv_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 指令编排表单行（tableRowNo 为行序，rowOpTargetId 为目标服务或表模型）
CREATE TABLE IF NOT EXISTS osrv_arrange_table (
    table_row_id VARCHAR(64) NOT NULL,
    srv_model_id VARCHAR(64),
    app_id VARCHAR(64),
    section_id VARCHAR(64),
    table_row_no INT,
    row_op_type VARCHAR(100),
    row_op_target_id VARCHAR(64),
    row_op_target_code VARCHAR(100),
    row_op_target_name VARCHAR(200),
    row_op_content TEXT,
    PRIMARY KEY (table_row_id),
    KEY idx_osrv_arrange_table_srv (srv_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 指令编排变量（tableModelId 为变量的表模型）
CREATE TABLE IF NOT EXISTS osrv_arrange_var (
    domain_var_id VARCHAR(64) NOT NULL,
    srv_model_id VARCHAR(64),
    domain_var_code VARCHAR(100),
    domain_var_name VARCHAR(200),
    domain_var_type VARCHAR(100),
    table_model_id VARCHAR(64),
    table_row_id VARCHAR(64),
    table_row_no INT,
    list_flag VARCHAR(100),
    PRIMARY KEY (domain_var_id),
    KEY idx_osrv_arrange_var_srv (srv_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 编排行所调用服务（表）字段的赋值
CREATE TABLE IF NOT EXISTS osrv_eval_isrv (
    record_keyid VARCHAR(64) NOT NULL,
    srv_model_id VARCHAR(64),
    table_row_id VARCHAR(64),
    isrv_model_id VARCHAR(64),
    isrv_model_code VARCHAR(100),
    isrv_model_name VARCHAR(200),
    isrv_field_id VARCHAR(64),
    isrv_field_code VARCHAR(100),
    isrv_field_name VARCHAR(200),
    field_order INT,
    isrv_eval_way VARCHAR(100),
    eval_content TEXT,
    PRIMARY KEY (record_keyid),
    KEY idx_osrv_eval_isrv_srv (srv_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 编排行领域变量字段的映射
CREATE TABLE IF NOT EXISTS osrv_eval_var (
    record_keyid VARCHAR(64) NOT NULL,
    srv_model_id VARCHAR(64),
    table_row_id VARCHAR(64),
    domain_var_id VARCHAR(64),
    domain_var_code VARCHAR(100),
    domain_var_name VARCHAR(200),
    domain_field_id VARCHAR(64),
    domain_field_code VARCHAR(100),
    domain_field_name VARCHAR(200),
    field_order INT,
    eval_way VARCHAR(100),
    eval_content TEXT,
    PRIMARY KEY (record_keyid),
    KEY idx_osrv_eval_var_srv (srv_model_id)
) DEFAULT CHARSET = utf8mb4;

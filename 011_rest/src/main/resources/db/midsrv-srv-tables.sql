-- Tables of the service models (srv_*), their validation rules, the apps and the run-time
-- servers of the console's service-model part; the console loads them at start.

-- 服务模型信息
CREATE TABLE IF NOT EXISTS srv_model_info (
    srv_model_id VARCHAR(64) NOT NULL,
    app_id VARCHAR(64),
    package_id VARCHAR(64),
    srv_model_code VARCHAR(100),
    srv_model_name VARCHAR(200),
    srv_model_desc VARCHAR(1000),
    srv_model_type INT,
    srv_model_catalog VARCHAR(10),
    srv_model_open VARCHAR(1),
    table_model_id VARCHAR(64),
    table_model_code VARCHAR(100),
    table_model_name VARCHAR(200),
    func_result_type INT,
    order_value INT,
    create_user VARCHAR(64),
    create_time VARCHAR(30),
    last_update_user VARCHAR(64),
    last_update_time VARCHAR(30),
    PRIMARY KEY (srv_model_id),
    KEY idx_srv_model_info_app (app_id, package_id),
    KEY idx_srv_model_info_table (table_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 服务模型出入参（表模型）
CREATE TABLE IF NOT EXISTS srv_model_inout (
    record_key_id VARCHAR(64) NOT NULL,
    srv_model_id VARCHAR(64),
    io_type VARCHAR(10),
    table_model_id VARCHAR(64),
    table_model_code VARCHAR(100),
    table_model_name VARCHAR(200),
    list_flag VARCHAR(1),
    param_set TEXT,
    PRIMARY KEY (record_key_id),
    KEY idx_srv_model_inout_srv (srv_model_id),
    KEY idx_srv_model_inout_table (table_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 服务分组
CREATE TABLE IF NOT EXISTS srv_model_package (
    package_id VARCHAR(64) NOT NULL,
    app_id VARCHAR(64),
    package_abv_id VARCHAR(64),
    package_code VARCHAR(100),
    package_name VARCHAR(200),
    package_type VARCHAR(10),
    create_user VARCHAR(64),
    create_time VARCHAR(30),
    PRIMARY KEY (package_id),
    KEY idx_srv_model_package_app (app_id)
) DEFAULT CHARSET = utf8mb4;

-- 服务模型特性，与服务一一对应
CREATE TABLE IF NOT EXISTS srv_model_feature (
    srv_model_id VARCHAR(64) NOT NULL,
    trans_flag VARCHAR(1),
    log_flag VARCHAR(1),
    cache_flag VARCHAR(1),
    feature_desc VARCHAR(1000),
    PRIMARY KEY (srv_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 服务参数校验规则；rule_content 是含 paramFieldCode、paramFieldName 的 JSON
CREATE TABLE IF NOT EXISTS isrv_validate_rule (
    rule_id VARCHAR(64) NOT NULL,
    srv_model_id VARCHAR(64),
    section_id VARCHAR(64),
    isrv_field_id VARCHAR(64),
    rule_type VARCHAR(10),
    rule_content TEXT,
    rule_msg VARCHAR(500),
    rule_order INT,
    PRIMARY KEY (rule_id),
    KEY idx_isrv_validate_rule_srv (srv_model_id, section_id)
) DEFAULT CHARSET = utf8mb4;

-- 函数服务赋值绑定：target_record_keyid 的取值由函数服务 func_srv_model_id 计算，func_field_id 为其入参字段
CREATE TABLE IF NOT EXISTS srv_eval_func (
    target_record_keyid VARCHAR(64) NOT NULL,
    func_field_id VARCHAR(64) NOT NULL,
    srv_model_id VARCHAR(64),
    func_srv_model_id VARCHAR(64),
    func_field_code VARCHAR(100),
    func_field_name VARCHAR(200),
    eval_way VARCHAR(100),
    eval_content TEXT,
    field_order INT,
    PRIMARY KEY (target_record_keyid, func_field_id),
    KEY idx_srv_eval_func_func (func_srv_model_id)
) DEFAULT CHARSET = utf8mb4;

-- 服务测试用例
CREATE TABLE IF NOT EXISTS srv_test_case (
    srv_case_id VARCHAR(64) NOT NULL,
    app_id VARCHAR(64),
    srv_model_id VARCHAR(64),
    srv_case_name VARCHAR(200),
    srv_case_input TEXT,
    srv_case_output TEXT,
    srv_test_flag VARCHAR(1),
    srv_test_time VARCHAR(30),
    create_user VARCHAR(64),
    create_time VARCHAR(30),
    last_update_user VARCHAR(64),
    last_update_time VARCHAR(30),
    PRIMARY KEY (srv_case_id),
    KEY idx_srv_test_case_app (app_id)
) DEFAULT CHARSET = utf8mb4;

-- 应用信息
CREATE TABLE IF NOT EXISTS paas_apps_info (
    app_id VARCHAR(64) NOT NULL,
    app_code VARCHAR(100),
    app_name VARCHAR(200),
    app_type VARCHAR(10),
    arch_type VARCHAR(10),
    app_desc VARCHAR(1000),
    app_version VARCHAR(30),
    app_maven_pom TEXT,
    app_template_id VARCHAR(64),
    app_template_name VARCHAR(200),
    app_create_way VARCHAR(10),
    sys_id VARCHAR(64),
    sys_code VARCHAR(100),
    sys_name VARCHAR(200),
    project_id VARCHAR(64),
    project_code VARCHAR(100),
    project_name VARCHAR(200),
    ref_app_id VARCHAR(64),
    ref_sys_code VARCHAR(100),
    ref_sys_name VARCHAR(200),
    app_order INT,
    PRIMARY KEY (app_id),
    KEY idx_paas_apps_info_sys (sys_code),
    KEY idx_paas_apps_info_project (project_id)
) DEFAULT CHARSET = utf8mb4;

-- 运行服务器；测试用例发往 http://ecs_host:ecs_port + test_path
CREATE TABLE IF NOT EXISTS paas_ecs_info (
    ecs_id VARCHAR(64) NOT NULL,
    ecs_code VARCHAR(100),
    ecs_name VARCHAR(200),
    ecs_host VARCHAR(200),
    ecs_port INT,
    test_path VARCHAR(500),
    PRIMARY KEY (ecs_id),
    UNIQUE KEY uk_paas_ecs_info_code (ecs_code)
) DEFAULT CHARSET = utf8mb4;

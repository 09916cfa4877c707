-- Tables of the e4a service, created at start by spring/applicationContext.xml.
-- The tenant tables (tenant_s_user, tenant_s_org) are defined in 009_bean's db/tenant-tables.sql.
CREATE TABLE IF NOT EXISTS pub_sys_info (
    sys_code VARCHAR(64) NOT NULL, sys_name VARCHAR(200), open_day VARCHAR(10),
    PRIMARY KEY (sys_code)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_org (
    org_code VARCHAR(64) NOT NULL, org_name VARCHAR(200), up_org_code VARCHAR(64), legal_org_code VARCHAR(64),
    PRIMARY KEY (org_code)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_user (
    user_code VARCHAR(64) NOT NULL, user_name VARCHAR(200), user_pwd VARCHAR(200), org_code VARCHAR(64),
    PRIMARY KEY (user_code)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_duty (
    duty_code VARCHAR(64) NOT NULL, duty_name VARCHAR(200), org_code VARCHAR(64),
    PRIMARY KEY (duty_code)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_duty_user (
    duty_code VARCHAR(64) NOT NULL, user_code VARCHAR(64) NOT NULL,
    PRIMARY KEY (duty_code, user_code)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_role (
    role_code VARCHAR(64) NOT NULL, role_name VARCHAR(200),
    PRIMARY KEY (role_code)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_role_user (
    role_code VARCHAR(64) NOT NULL, user_code VARCHAR(64) NOT NULL,
    PRIMARY KEY (role_code, user_code)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_menu (
    menu_id VARCHAR(64) NOT NULL, menu_name VARCHAR(200), menu_url VARCHAR(500), up_menu_id VARCHAR(64), menu_order INT,
    PRIMARY KEY (menu_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_role_menu (
    role_code VARCHAR(64) NOT NULL, menu_id VARCHAR(64) NOT NULL,
    PRIMARY KEY (role_code, menu_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_menu_ctrl (
    ctrl_id VARCHAR(64) NOT NULL, menu_id VARCHAR(64), ctrl_code VARCHAR(64), ctrl_name VARCHAR(200),
    PRIMARY KEY (ctrl_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_role_ctrl (
    role_code VARCHAR(64) NOT NULL, ctrl_id VARCHAR(64) NOT NULL,
    PRIMARY KEY (role_code, ctrl_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_data_pers (
    data_pers_id VARCHAR(64) NOT NULL, data_pers_code VARCHAR(64), data_pers_name VARCHAR(200),
    create_user VARCHAR(64), create_org VARCHAR(64),
    PRIMARY KEY (data_pers_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_role_data_rule (
    role_code VARCHAR(64) NOT NULL, data_pers_id VARCHAR(64) NOT NULL, rule_type VARCHAR(32),
    create_user VARCHAR(64), create_org VARCHAR(64),
    PRIMARY KEY (role_code, data_pers_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_rule_src (
    rule_src_id VARCHAR(64) NOT NULL, rule_id VARCHAR(64), rule_code VARCHAR(64), rule_name VARCHAR(200),
    rule_type VARCHAR(32), param_code VARCHAR(64), param_name VARCHAR(200), param_val VARCHAR(500),
    create_user VARCHAR(64), create_org VARCHAR(64),
    PRIMARY KEY (rule_src_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_rule_coll (
    rule_coll_id VARCHAR(64) NOT NULL, rule_coll_code VARCHAR(64), rule_coll_name VARCHAR(200),
    rule_coll_type VARCHAR(32), legal_org_code VARCHAR(64), province_flag CHAR(1), rule_coll_state CHAR(1),
    rule_coll_desc VARCHAR(500), create_user VARCHAR(64), create_org VARCHAR(64), create_time VARCHAR(20),
    PRIMARY KEY (rule_coll_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_rule_coll_dtl (
    rule_coll_dtl_id VARCHAR(64) NOT NULL, rule_coll_id VARCHAR(64), rule_id VARCHAR(64), rule_code VARCHAR(64),
    rule_name VARCHAR(200), rule_order INT, create_user VARCHAR(64), create_org VARCHAR(64),
    PRIMARY KEY (rule_coll_dtl_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_rule_coll_dtl_param (
    param_id VARCHAR(64) NOT NULL, rule_coll_dtl_id VARCHAR(64), rule_coll_id VARCHAR(64), rule_cfg_id VARCHAR(64),
    param_code VARCHAR(64), param_name VARCHAR(200), param_val VARCHAR(500), create_user VARCHAR(64), create_org VARCHAR(64),
    PRIMARY KEY (param_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS s_rule_exe_result (
    result_id VARCHAR(64) NOT NULL, rule_coll_id VARCHAR(64), rule_id VARCHAR(64), biz_id VARCHAR(64),
    biz_type VARCHAR(32), exe_result VARCHAR(32), exe_msg VARCHAR(1000), exe_time VARCHAR(20),
    create_user VARCHAR(64), create_org VARCHAR(64),
    PRIMARY KEY (result_id)
) DEFAULT CHARSET = utf8mb4;

INSERT IGNORE INTO pub_sys_info (sys_code, sys_name, open_day) VALUES ('e4a', 'e4a', DATE_FORMAT(CURDATE(), '%Y-%m-%d'));

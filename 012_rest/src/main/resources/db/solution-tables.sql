-- Tables of the console's solution part (subsystems, app templates, app parameters); the console
-- loads them at start.

-- 子系统信息
CREATE TABLE IF NOT EXISTS s_subs_info (
    subs_code VARCHAR(100) NOT NULL,
    subs_name VARCHAR(200),
    subs_data_date VARCHAR(10),
    PRIMARY KEY (subs_code)
) DEFAULT CHARSET = utf8mb4;

-- 应用模板，标识为 架构类型 + 应用类型
CREATE TABLE IF NOT EXISTS paas_template_info (
    app_template_id VARCHAR(64) NOT NULL,
    app_template_name VARCHAR(200),
    app_type VARCHAR(10),
    PRIMARY KEY (app_template_id),
    KEY idx_paas_template_info_type (app_type)
) DEFAULT CHARSET = utf8mb4;

-- 应用参数
CREATE TABLE IF NOT EXISTS paas_apps_param (
    app_id VARCHAR(64) NOT NULL,
    param_code VARCHAR(100) NOT NULL,
    param_value VARCHAR(1000),
    PRIMARY KEY (app_id, param_code)
) DEFAULT CHARSET = utf8mb4;

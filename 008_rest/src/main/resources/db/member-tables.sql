-- Tables of the member app; the tenant tables are in 009_bean's db/tenant-tables.sql.
CREATE TABLE IF NOT EXISTS market_system_info (
    sys_code VARCHAR(64) NOT NULL, sys_name VARCHAR(200), domain_code VARCHAR(32), domain_name VARCHAR(200),
    sys_type VARCHAR(32), sys_version VARCHAR(32), sys_desc VARCHAR(500),
    PRIMARY KEY (sys_code)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS member_system_info (
    tenant_id VARCHAR(64) NOT NULL, sys_code VARCHAR(64) NOT NULL, sys_name VARCHAR(200), domain_code VARCHAR(32),
    domain_name VARCHAR(200), sys_type VARCHAR(32), sys_version VARCHAR(32), sys_desc VARCHAR(500),
    open_date VARCHAR(10), end_date VARCHAR(10),
    PRIMARY KEY (tenant_id, sys_code)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS order_info (
    order_id VARCHAR(64) NOT NULL, tenant_id VARCHAR(64), sys_code VARCHAR(64), order_amt DECIMAL(16, 2),
    order_date VARCHAR(10),
    PRIMARY KEY (order_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS ticket_info (
    ticket_id VARCHAR(64) NOT NULL, ticket_name VARCHAR(200), ticket_amt DECIMAL(16, 2), tenant_id VARCHAR(64),
    end_date VARCHAR(10),
    PRIMARY KEY (ticket_id)
) DEFAULT CHARSET = utf8mb4;

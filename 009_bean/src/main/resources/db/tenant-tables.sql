-- Tenant organisations and users: the one definition that the member app (008_rest) and the
-- e4a service (007_service, TenantE4aDao) both load.
CREATE TABLE IF NOT EXISTS tenant_s_org (
    tenant_org_code VARCHAR(64) NOT NULL,
    tenant_org_name VARCHAR(200),
    tenant_org_desc VARCHAR(500),
    PRIMARY KEY (tenant_org_code)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_s_user (
    tenant_user_code VARCHAR(64) NOT NULL,
    tenant_org_code VARCHAR(64) NOT NULL,
    user_name VARCHAR(200),
    user_pwd VARCHAR(200),
    create_user VARCHAR(64),
    PRIMARY KEY (tenant_user_code, tenant_org_code)
) DEFAULT CHARSET = utf8mb4;

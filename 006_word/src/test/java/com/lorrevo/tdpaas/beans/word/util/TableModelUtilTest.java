/*
 * Renders table models to Word files with TableModelUtil.genWord4AllTableModelInfo, using the
 * templates on the test classpath and writing into a temporary folder per test. The result is
 * opened with POI to count tables, rows and cells and to search the extracted text. The helpers
 * build one table model with two field rows and one index row and wrap tables into packages.
 * render holds the checks that every successful run must pass, and the failure tests turn output
 * file names into folders so that writes fail.
 */
package com.lorrevo.tdpaas.beans.word.util;

import com.deepoove.poi.data.RowRenderData;
import com.lorrevo.tdpaas.beans.word.vo.tablemodel.ColumnInfo;
import com.lorrevo.tdpaas.beans.word.vo.tablemodel.PkgTableModelInfo;
import com.lorrevo.tdpaas.beans.word.vo.tablemodel.TableModelInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class TableModelUtilTest {

    /**
     * The template folder is taken from the classpath as a file path ending in a separator, so the
     * util can append file names to it.
     */
    private final String templatePath = getClass().getClassLoader().getResource("template/word/").getPath();

    @TempDir
    Path tmp;

    private static TableModelInfo table(String name, String pkg) {
        TableModelInfo info = new TableModelInfo();
        info.setTableName(name);
        info.setTableCnName(name + "_cn");
        info.setBelongTo(pkg);
        ColumnInfo columnInfo = new ColumnInfo();
        // Each field row has six cells and the index row has three. Names are prefixed with the
        // table name so the text checks can tell the tables apart.
        columnInfo.setColumns(Arrays.asList(RowRenderData.build("1", name + "_id", "主键", "VARCHAR(32)", "主键", "N"),
                RowRenderData.build("2", name + "_name", "名称", "VARCHAR(64)", "", "Y")));
        columnInfo.setIndexs(Collections.singletonList(RowRenderData.build(name + "_idx", name + "_name", "UNIQUE")));
        info.setColumnInfo(columnInfo);
        return info;
    }

    private static PkgTableModelInfo pkg(String name, TableModelInfo... tables) {
        PkgTableModelInfo pkg = new PkgTableModelInfo();
        pkg.setPkgName(name);
        // Copied into an ArrayList, a growable list, instead of keeping the fixed-size
        // Arrays.asList view.
        pkg.setTableInfos(new ArrayList<>(Arrays.asList(tables)));
        return pkg;
    }

    private String render(PkgTableModelInfo... pkgs) throws Exception {
        String resultPath = tmp.toString() + File.separator;
        // The util returns only the file name, which is the project name plus
        // _project_result.docx, not a full path.
        String fileName = TableModelUtil.genWord4AllTableModelInfo("p1", Arrays.asList(pkgs), templatePath, resultPath);
        assertThat(fileName).isEqualTo("p1_project_result.docx");
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(resultPath + fileName))) {
            List<XWPFTable> tables = doc.getTables();
            assertThat(tables).hasSize(2);
            for (XWPFTable table : tables) {
                // six template rows, less the two placeholders, plus two field rows and one index row
                assertThat(table.getNumberOfRows()).isEqualTo(7);
                // These row positions fix the layout: row 3 has the three cells of an index row,
                // and row 5 starts with the first field's number "1".
                assertThat(table.getRow(3).getTableCells()).hasSize(3);
                assertThat(table.getRow(5).getCell(0).getText()).isEqualTo("1");
            }
            return new XWPFWordExtractor(doc).getText();
        }
    }

    @Test
    void onePackageRendersEachTable() throws Exception {
        String text = render(pkg("", table("t_user", ""), table("t_org", "")));
        for (String name : new String[]{"t_user", "t_org"}) {
            assertThat(text).contains(name + "_cn", name + "_id", name + "_name", name + "_idx", "UNIQUE");
        }
    }

    @Test
    void twoPackagesRenderOneGroupEach() throws Exception {
        String text = render(pkg("pkg_a", table("t_user", "pkg_a")), pkg("pkg_b", table("t_org", "pkg_b")));
        assertThat(text).contains("pkg_a", "pkg_b", "t_user_id", "t_user_idx", "t_org_id", "t_org_idx");
        // pkg_b appears only after the first package's last index, so packages render in list
        // order and each is complete before the next begins.
        assertThat(text.indexOf("pkg_b")).isGreaterThan(text.indexOf("t_user_idx"));
    }

    @Test
    void aFileThatCannotBeWrittenGivesNoResult() {
        List<PkgTableModelInfo> pkgs = Collections.singletonList(pkg("", table("t_user", "")));
        String resultPath = tmp.toString() + File.separator;
        File project = new File(resultPath + "p1_project_result.docx");
        // A folder in place of the project file makes writing it fail, and the util then returns
        // null instead of throwing.
        assertThat(project.mkdir()).isTrue();
        assertThat(TableModelUtil.genWord4AllTableModelInfo("p1", pkgs, templatePath, resultPath)).isNull();

        File single = new File(resultPath + "p1_single_table_model_result.docx");
        // Deleting the single-table file succeeds only if the first call wrote it, which shows
        // that file is produced before the project file; it is then replaced by a folder as well.
        assertThat(project.delete() && single.delete() && single.mkdir()).isTrue();
        assertThatThrownBy(() -> TableModelUtil.genWord4AllTableModelInfo("p1", pkgs, templatePath, resultPath))
                .isInstanceOf(UncheckedIOException.class);
        assertThat(project).doesNotExist();
    }

    @Test
    void emptyInputWritesNothing() {
        // An empty package list returns null and writes no file at all, not even the single-table
        // one.
        assertThat(TableModelUtil.genWord4AllTableModelInfo("p1", Collections.emptyList(), templatePath, tmp + File.separator)).isNull();
        assertThat(tmp.toFile().list()).isEmpty();
    }
}

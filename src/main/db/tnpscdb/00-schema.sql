-- The question database that Main_open copies from the asset "tnpscdb" (TestAdapter) and the quiz
-- screens read through DataBaseHelper. Column order of questions matters: Questions1 reads its
-- select * by position (0 id, 1-10 category ids and names, 11 type, 12 text, 13-16 options,
-- 17 answer letter, 18 answer position, 19 explanation, 21 bookmark, 23 the stored answer that review reads).
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE questions (ques_id INTEGER PRIMARY KEY, sub_cat1_id TEXT, sub_cat1 TEXT, sub_cat2_id TEXT, sub_cat2 TEXT,
  sub_cat3_id TEXT, sub_cat3 TEXT, sub_cat4_id TEXT, sub_cat4 TEXT, sub_cat5_id TEXT, sub_cat5 TEXT,
  ques_type TEXT, ques TEXT, opt1 TEXT, opt2 TEXT, opt3 TEXT, opt4 TEXT, ans TEXT, ans_pos TEXT, explanation TEXT,
  isactive TEXT DEFAULT '1', bookmark TEXT DEFAULT '0', daily_test_no TEXT DEFAULT '0', user_ans TEXT DEFAULT '0');

CREATE TABLE score (id INTEGER PRIMARY KEY AUTOINCREMENT, sub_cat1_id TEXT, sub_cat1 TEXT, sub_cat2_id TEXT, sub_cat2 TEXT,
  sub_cat3_id TEXT, sub_cat3 TEXT, sub_cat4_id TEXT, sub_cat4 TEXT, sub_cat5_id TEXT, sub_cat5 TEXT, totquestions TEXT,
  correctans TEXT, wrong TEXT, skipped TEXT, notattempt TEXT, attended TEXT, quesposition TEXT);

CREATE TABLE notes (notes_id INTEGER PRIMARY KEY, sub_cat1 TEXT, sub_cat2_id TEXT, sub_cat2 TEXT, sub_cat3_id TEXT, sub_cat3 TEXT,
  sub_cat4_id TEXT, sub_cat4 TEXT, content TEXT);

CREATE TABLE book (id INTEGER PRIMARY KEY, title TEXT, sub_cat1 TEXT, sub_cat2_id TEXT, sub_cat2 TEXT, sub_cat3_id TEXT, sub_cat3 TEXT, content TEXT);

CREATE TABLE books_new (id INTEGER PRIMARY KEY, catid TEXT, sub_cat1_id TEXT, sub_cat1 TEXT, sub_cat2_id TEXT, sub_cat2 TEXT, content TEXT);

CREATE TABLE ques_paper (id INTEGER PRIMARY KEY, sub_cat1_id TEXT, sub_cat1 TEXT, ques_pap_name TEXT, content TEXT);

CREATE TABLE previous_questions (ques_id INTEGER PRIMARY KEY, year TEXT, cat TEXT, group_name TEXT, type TEXT,
  ques TEXT, opt1 TEXT, opt2 TEXT, opt3 TEXT, opt4 TEXT, ans TEXT, ans_pos TEXT, user_ans TEXT DEFAULT '0', bookmark TEXT DEFAULT '0');

CREATE TABLE new_book_questions (ques_id INTEGER PRIMARY KEY, syllabus TEXT, syllabus_title_id TEXT, syllabus_title TEXT,
  part_id TEXT, part TEXT, cat TEXT, group_name TEXT, type TEXT, title_1 TEXT, title_2 TEXT,
  ques TEXT, opt1 TEXT, opt2 TEXT, opt3 TEXT, opt4 TEXT, ans TEXT, ans_pos TEXT, user_ans TEXT DEFAULT '0', bookmark TEXT DEFAULT '0');

CREATE TABLE pdfzipfiles (id INTEGER PRIMARY KEY, type TEXT, exam_name_id TEXT, exam_name TEXT, actual_file_name TEXT,
  file_type TEXT, file_size TEXT, file_size_in_bytes TEXT, link TEXT, isactive TEXT DEFAULT '1');

CREATE TABLE about_tnpsc (about_id TEXT PRIMARY KEY, about TEXT, content TEXT);

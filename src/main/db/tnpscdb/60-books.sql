-- School books of the new syllabus (ActivityNewSyllabus, Questions1_books, Content_Show*): owner books.
-- new_book_questions also carries the explanation (solution) and, for classes 11 and 12, the subject.
-- Each subject of the screen (Tamil GT, Science GK, Social SO, Maths MA) has rows for its practice,
-- test and question-answer pages; a row is also a question of its syllabus part, which
-- ActivityTestTitle lists by syllabus (part and syllabus_title in Bamini). Its test reads the
-- parts' rows by part alone, so no two syllabi share a part name.
-- A question-answer page shows a question whose solution is '' or NULL without one.
ALTER TABLE new_book_questions ADD COLUMN solution TEXT;
ALTER TABLE new_book_questions ADD COLUMN subject TEXT;

INSERT INTO new_book_questions (ques_id, syllabus, syllabus_title_id, syllabus_title, part_id, part, cat, group_name, type, title_1, title_2, ques, opt1, opt2, opt3, opt4, ans, ans_pos, solution, subject) VALUES
(9001, 'பொதுத்தமிழ்', '1', 'nghJj; jkpo;', '3', 'gFjp - ,', 'GT', '10 ஆம் வகுப்பு', '1', 'இயல் 1', '-', 'தமிழ் எழுத்துகள் மொத்தம் எத்தனை?', '216', '247', '30', '18', '247', '2', 'உயிர் 12, மெய் 18, உயிர்மெய் 216, ஆய்தம் 1', ''),
(9002, 'பொதுத்தமிழ்', '1', 'nghJj; jkpo;', '3', 'gFjp - ,', 'GT', '10 ஆம் வகுப்பு', '1', 'இயல் 1', '-', 'உயிர் எழுத்துகள் எத்தனை?', '12', '18', '1', '216', '12', '1', '', ''),
(9003, 'பொதுத்தமிழ்', '1', 'nghJj; jkpo;', '3', 'gFjp - ,', 'GT', '10 ஆம் வகுப்பு', '1', 'இயல் 1', '-', 'மெய் எழுத்துகள் எத்தனை?', '12', '216', '18', '30', '18', '3', NULL, ''),
(9004, 'பொதுத்தமிழ்', '1', 'nghJj; jkpo;', '3', 'gFjp - ,', 'GT', '10 ஆம் வகுப்பு', '1', 'இயல் 2', 'பகுதி 1', 'ஆய்த எழுத்து எத்தனை?', '2', '3', '4', '1', '1', '4', '', ''),
(9005, 'பொதுத்தமிழ்', '1', 'nghJj; jkpo;', '3', 'gFjp - ,', 'GT', '10 ஆம் வகுப்பு', '1', 'இயல் 2', 'பகுதி 2', 'உயிர்மெய் எழுத்துகள் எத்தனை?', '216', '247', '12', '18', '216', '1', '', ''),
(9011, 'பொதுஅறிவு', '1', ',aw;gpay;', '1', 'nghJ mwptpay;', 'GK', '10 ஆம் வகுப்பு', '1', 'அறிவியல் அலகு 1', 'அறிவியல் பகுதி 1', 'அறிவியல் வினா 1', 'அ', 'ஆ', 'இ', 'ஈ', 'அ', '1', NULL, ''),
(9021, 'பொதுஅறிவு', '2', 'jkpo;ehL', '2', 'Gtpapay;', 'SO', '10 ஆம் வகுப்பு', '1', 'சமூக அறிவியல் அலகு 1', '-', 'சமூக அறிவியல் வினா 1', 'அ', 'ஆ', 'இ', 'ஈ', 'ஆ', '2', NULL, ''),
(9031, 'திறனாய்வு', NULL, NULL, NULL, NULL, 'MA', '10 ஆம் வகுப்பு', '1', 'கணிதம் அலகு 1', '-', 'கணிதம் வினா 1', 'அ', 'ஆ', 'இ', 'ஈ', 'இ', '3', NULL, '');

INSERT INTO books_new (id, catid, sub_cat1_id, sub_cat1, sub_cat2_id, sub_cat2, content) VALUES
(9001, '1', '10', '10 ஆம் வகுப்பு', '1', 'இயல் 1', 'books_new/tamil_10_1.html'),
(9002, '1', '10', '10 ஆம் வகுப்பு', '2', 'இயல் 2', 'books_new/tamil_10_2.html'),
(9003, '1', '10', '10 ஆம் வகுப்பு', '3', 'இயல் 3', 'books_new/tamil_10_3.html'),
(9004, '2', '10', '10 ஆம் வகுப்பு', '1', 'அறிவியல் அலகு 1', 'books_new/science_10_1.html'),
(9005, '3', '1', 'சமூக அறிவியல்', '1', 'சமூக அறிவியல் அலகு 1', 'books_new/social_10_1.html'),
(9006, '3', '2', 'கணிதம்', '1', 'கணிதம் அலகு 1', 'books_new/maths_10_1.html');

INSERT INTO book (id, title, sub_cat1, sub_cat2_id, sub_cat2, sub_cat3_id, sub_cat3, content) VALUES
(9001, 'அறிவியல்', '6 ஆம் வகுப்பு', '1', 'அளவீடுகள்', '1', 'நீளம்', '<p>நீளத்தின் SI அலகு மீட்டர்.</p>'),
(9002, 'அறிவியல்', '6 ஆம் வகுப்பு', '1', 'அளவீடுகள்', '2', 'நிறை', '<p>நிறையின் SI அலகு கிலோகிராம்.</p>'),
-- General Tamil's school book (Tnpsc_Gt.generalTamilSchoolBook), in Bamini as the GT screens read it.
(9003, 'nghJj; jkpo;', 'nghJj; jkpo;;', '1', ',yf;fzk;', '1', 'capnuOj;Jf;fs;', '<p>capnuOj;Jf;fs; 12</p>'),
(9004, 'nghJj; jkpo;', 'nghJj; jkpo;;', '1', ',yf;fzk;', '2', 'nka;naOj;Jf;fs;', '<p>nka;naOj;Jf;fs; 18</p>');
